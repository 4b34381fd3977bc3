package com.alsadex.modules.basic;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public class GEBaseActivity extends AppCompatActivity {
}
