/*
 * Shows the outcome of a finished feature on the result screen and suggests another feature to
 * try. handleIntent reads the "type", "value" and "desc" extras, records that type as used along
 * with the current time in ResetConfig, and passes a title, content and tip to the view.
 * routeGuide reads the same used flags to pick the first unused category and shows a guide card
 * with an Intent for that feature's activity. If handleIntent runs before routeGuide, the feature
 * that just finished already counts as used, so it is not suggested. All shown text is fixed
 * Chinese strings.
 */
package app.result.presenter;

import com.cleaner.base.mvp.BasePresenter;
import app.config.CleanCategories;
import app.storage.ResetConfig;
import com.cleaner.main.util.SizeFormatter;

import android.content.Intent;

import com.space.rocket.lotus.R;
import com.valnevex.guard.ui.function.PhoneBatteryActivity;
import com.valnevex.guard.ui.function.PhoneCovinActivity;
import com.valnevex.guard.ui.function.PhoneIcerActivity;
import com.valnevex.guard.ui.function.PhoneSpeedActivity;
import com.valnevex.guard.ui.function.clean.PhoneJunkActivity;
import com.valnevex.guard.ui.function.svideo.ui.VideoCleanActivity;
import com.valnevex.guard.ui.function.wx.ui.WxCleanActivity;
import com.valnevex.guard.ui.result.ResultActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ResultPresenter extends BasePresenter<ResultView> {
    /**
     * Kept alongside the base class's copy so both methods can call the result view directly.
     */
    @NotNull
    public final ResultView view;

    public ResultPresenter(@NotNull ResultView callback) {
        super(callback);
        this.view = callback;
    }

    // Suggests the first feature that has not been used yet, or hides the guide if all were used.
    public final void routeGuide(@NotNull ResultActivity activity,
                                 @NotNull Intent mIntent) {
        // Unused categories are collected in category order, but only the first one is ever shown.
        List<String> availableKeys = new ArrayList<>();
        // Category order decides which unused feature is suggested.
        for (String name : CleanCategories.instance.getCategories()) {
            // These flags are written by handleIntent through setKeyUsed, so every feature whose
            // result was shown drops out of the suggestions.
            if (!ResetConfig.instance.isKeyUsed(name)) {
                availableKeys.add(name);
            }
        }

        // An empty list means every category is used, or getCategories returned none. The guide is
        // then hidden with a zero icon, empty texts and a null Intent.
        if (availableKeys.isEmpty()) {
            view.showResultGuide(false, 0, "", "", "", null, false);
            return;
        }
        // For example, with categories ["clean","speed"] where only "clean" is used, "speed" is
        // picked and PhoneSpeedActivity becomes the target. A key that matches no case calls
        // nothing on the view, so the guide is neither shown nor hidden.
        switch (availableKeys.get(0)) {
            case "wechat":
                Intent wxIntent = new Intent(activity, WxCleanActivity.class);
                // The last argument is true for wechat, clean and video and false for battery,
                // cool, speed and virus.
                view.showResultGuide(true, R.mipmap.ic_result_guide_wx, "微信专清",
                        "一键解决微信垃圾问题", "立即清理", wxIntent, true);
                break;
            case "battery":
                Intent batteryIntent = new Intent(activity, PhoneBatteryActivity.class);
                view.showResultGuide(true, R.mipmap.ic_result_guide_battery, "电池优化",
                        "优化电池状态一键省电", "立即优化", batteryIntent, false);
                break;
            case "cool":
                Intent coolIntent = new Intent(activity, PhoneIcerActivity.class);
                view.showResultGuide(true, R.mipmap.ic_result_guide_cool, "手机降温",
                        "缓解手机发热问题", "立即降温", coolIntent, false);
                break;
            case "clean":
                Intent cleanIntent = new Intent(activity, PhoneJunkActivity.class);
                view.showResultGuide(true, R.mipmap.ic_result_guide_clean, "垃圾清理",
                        "查看手机可清理垃圾", "立即清理", cleanIntent, true);
                break;
            case "speed":
                Intent speedIntent = new Intent(activity, PhoneSpeedActivity.class);
                view.showResultGuide(true, R.mipmap.ic_result_guide_speed, "手机加速",
                        "一键优化手机速度", "立即加速", speedIntent, false);
                break;
            case "video":
                Intent videoIntent = new Intent(activity, VideoCleanActivity.class);
                view.showResultGuide(true, R.mipmap.ic_result_guide_video, "视频专清",
                        "查看清理短视频占用内存", "立即清理", videoIntent, true);
                break;
            case "virus":
                Intent virusIntent = new Intent(activity, PhoneCovinActivity.class);
                view.showResultGuide(true, R.mipmap.ic_result_guide_virus, "手机杀毒",
                        "当前可能存在病毒风险", "立即杀毒", virusIntent, false);
                break;
        }
    }

    public final void handleIntent(@NotNull Intent mIntent) {
        // A missing extra gives -1. Because -1 is not 0, the battery, cool, clean and speed cases
        // then take their "work done" branch.
        long value = mIntent.getLongExtra("value", -1L);
        String desc = mIntent.getStringExtra("desc");
        // A null desc is replaced with an empty string so the battery and cool branches still pass
        // a non-null tip to the @NotNull parameter.
        if (desc == null) {
            desc = "";
        }
        String type = mIntent.getStringExtra("type");
        // Without a type, nothing is recorded and no result is shown.
        if (type != null) {
            // The type is recorded before the switch, so even a type with no matching case is
            // stored as used with a timestamp.
            ResetConfig.instance.setKeyUsed(type, true);
            ResetConfig.instance.setKeyTime(type, System.currentTimeMillis());
            switch (type) {
                case "wechat": {
                    // The wechat case formats the value whether or not it is zero. A missing extra
                    // therefore passes -1 to formatSize.
                    String cleanGarbageStr = SizeFormatter.INSTANCE.formatSize(value);
                    view.showResult("微信清理", cleanGarbageStr + "已清理", "定期清理手机更流畅");
                    break;
                }
                case "battery":
                    // A value of 0 means nothing needed doing, which gives the "already in good
                    // state" text. Any other value gives the completed text with desc as the tip.
                    if (value == 0L) {
                        view.showResult("电池优化", "省电保护中", "手机已处于最佳状态");
                    } else {
                        view.showResult("电池优化", "电池状态已优化", desc);
                    }
                    break;
                case "cool":
                    if (value == 0L) {
                        view.showResult("手机降温", "当前手机状态良好", "请继续保持");
                    } else {
                        view.showResult("手机降温", "降温已完成", desc);
                    }
                    break;
                case "clean":
                    if (value == 0L) {
                        view.showResult("垃圾清理", "手机很干净", "快去体验更多功能");
                    } else {
                        String cleanGarbageStr = SizeFormatter.INSTANCE.formatSize(value);
                        view.showResult("垃圾清理", cleanGarbageStr + "已清理", "每天清理2次，释放手机空间");
                    }
                    break;
                case "speed":
                    if (value == 0L) {
                        view.showResult("手机加速", "手机速度已达最优", "快去体验更多功能");
                    } else {
                        view.showResult("手机加速", "内存已优化", "手机快如飞");
                    }
                    break;
                // The video and virus cases ignore both value and desc.
                case "video":
                    view.showResult("短视频清理", "视频垃圾已清理", "视频垃圾也会占用手机内存");
                    break;
                case "virus":
                    view.showResult("病毒查杀", "手机保护中", "手机已处于安全状态");
                    break;
            }
        }
    }
}
