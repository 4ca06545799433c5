/*
 * Callbacks for the result screen: one shows or hides a suggestion card with an icon, texts,
 * target Intent and junk flag, and the other shows result text.
 */
package app.result.presenter;

import com.cleaner.base.mvp.BaseView;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultView extends BaseView {

    void showResultGuide(boolean show,
                         int resId, @NotNull String name, @NotNull String desc, @NotNull String btn,
                         @Nullable Intent intent, boolean isJunk);

    void showResult(@NotNull String title, @NotNull String content, @NotNull String tip);
}
