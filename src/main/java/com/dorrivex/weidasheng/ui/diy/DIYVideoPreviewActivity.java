package com.dorrivex.weidasheng.ui.diy;

/**
 * The rendered-video preview under its older name: the same screen as DIYWatermarkPreviewActivity
 * (same DIYBean, layout and actions), which also supplies the nested MediaScanner its callers use.
 */
public class DIYVideoPreviewActivity extends DIYWatermarkPreviewActivity {
}
