/*
 * Empty activity; the splash screen and notification taps both open it.
 */
package com.dalsatix.asilavmarket;

import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
