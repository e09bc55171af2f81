/*
 * Stand-in for the activity base of QMUI's arch module, which no registry serves: a plain
 * AppCompatActivity.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Empty body: none of QMUIActivity's own behaviour, such as swipe-back, exists here.
 */
public class QMUIActivity extends AppCompatActivity {
}
