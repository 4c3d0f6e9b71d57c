package com.dorrivex.weidasheng.ui.mine;

/**
 * 推广控制台: the promotion figures, invite code and upgrade entries of PromoteMoneyActivity, which
 * is the same screen under its current name.
 */
public class RecommendConsoleActivity extends PromoteMoneyActivity {
}
