package com.alsadex.modules.basic;

/**
 * The launcher: shows the signed-in profile, and the screens that modules and items open.
 */
public class GEMainActivity extends GEBaseActivity {
}
