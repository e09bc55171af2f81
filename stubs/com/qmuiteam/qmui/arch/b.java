/*
 * Stand-in for the activity base of QMUI's arch module, which no registry serves: a plain
 * AppCompatActivity under the name the app's code calls it by.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class b extends AppCompatActivity {
}
