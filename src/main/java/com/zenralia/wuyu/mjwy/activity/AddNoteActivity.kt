/*
 * Lets the user write a note with an optional cover image and stores it as a NoteEntity. Tapping
 * the pick area or the add-cover button requests storage permissions and, once they are granted,
 * opens an image picker. The picker's result fills imagePath and swaps the placeholder button for
 * a preview. imagePath is the only state shared between the picker callback and the save step, and
 * it stays empty until an image is picked. The save step runs in a block that initData posts to
 * the top bar: it rejects blank content, otherwise it saves the note with today's date and closes
 * the screen.
 */
package com.zenralia.wuyu.mjwy.activity

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.fcgfhjcic.R
import com.zenralia.wuyu.mjwy.ViewIds
import com.zenralia.wuyu.mjwy.base.BaseActivity
import com.zenralia.wuyu.mjwy.entity.NoteEntity
import com.zenralia.wuyu.mjwy.util.PermissionUtil
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddNoteActivity : BaseActivity() {
    /**
     * Empty means no cover; the save step checks for this before it sets the entity's image.
     */
    private var imagePath = ""
    private var imageLauncher: ActivityResultLauncher<PickerMediaParameter>? = null

    override fun getLayoutId(): Int = R.layout.activity_add_note

    override fun initView() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).run {
            setTitle("添加")
            addLeftBackImageButton().setOnClickListener {
                finish()
            }
            addRightImageButton(R.mipmap.icon_complete, R.id.qmui_dialog_edit_right_icon).setOnClickListener {
                submitNote()
            }
        }
        // Both storage permissions are requested together, and the picker opens only from
        // onGranted, so a denial leaves the screen unchanged.
        findViewById<ConstraintLayout>(ViewIds.layoutPickImage).setOnClickListener {
            PermissionUtil.requestPermissions(
                activity,
                object : PermissionUtil.PermissionCallback {
                    override fun onGranted() {
                        // The ?. call does nothing while imageLauncher is still null, which is the
                        // case until the registration below has run.
                        imageLauncher?.launch(PickerMediaParameter().apply { image() })
                    }
                },
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        findViewById<QMUIAlphaImageButton>(ViewIds.btnAddFengmian).setOnClickListener {
            findViewById<ConstraintLayout>(ViewIds.layoutPickImage).performClick()
        }
        imageLauncher = registerForActivityResult(PickerMediaContract()) {
            if (!it.isPicked) {
                return@registerForActivityResult
            }
            // Only the first picked item is used; a cancelled pick returns above and keeps any
            // earlier cover.
            imagePath = it.resultData[0].path
            Glide.with(activity)
                .load(imagePath)
                .into(findViewById<ImageView>(ViewIds.ivFengmian))
            findViewById<QMUIAlphaImageButton>(ViewIds.btnAddFengmian).visibility = View.GONE
            findViewById<ImageView>(ViewIds.ivFengmian).visibility = View.VISIBLE
        }
    }

    override fun initData() {
        super.initData()
        findViewById<QMUITopBarLayout>(ViewIds.topBar).post {
            val text = findViewById<EditText>(ViewIds.etContent).text.toString().trim()
            // The content is trimmed first, so text made only of whitespace counts as empty and
            // triggers the warning.
            if (text.isEmpty()) {
                showWarningTip(findViewById(ViewIds.topBar), "请先输入时间轴内容")
                return@post
            }
            NoteEntity().run {
                if (imagePath.isNotEmpty()) {
                    image = imagePath
                }
                content = text
                // The date is written as a four-digit year, a month and a day joined by dots,
                // using the device locale.
                timeStr = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date())
                save()
            }
            finish()
        }
    }

    private fun submitNote() {
        runPendingAction()
    }
}
