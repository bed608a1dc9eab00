/*
 * Shows a bottom share dialog for a meeting's records, with WeChat, DingTalk, image download, PDF
 * download, link copying and a translation-language switch. The constructor builds one share URL
 * from the meeting number, user ids, sort and translationLanguage. It passes that URL to
 * WeChatShareHelper with a title, description and thumbnail, keeps the same URL in shareUrl for
 * DingTalk and the clipboard, and attaches the listeners. onClick dispatches on the clicked view's
 * id and then dismisses. onCheckedChanged flips translationLanguage, posts the new value on the
 * event bus and dismisses. shareUrl and the WeChat parameters keep the language value from
 * construction.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.obrario.bl.R;
import com.obrario.bl.ui.meeting.DownLoadFileActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class MeetingShareDialog extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public Context context;
    public WeChatShareHelper weChatShareHelper;
    public String meetingTheme;
    public String meetingNumber, userUuids;
    public String sort;
    public int translationLanguage;

    public IDDShareApi dingTalkApi;
    public String shareUrl;

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch englishSwitch;

    public MeetingShareDialog(Context context, String sort, String meetingNumber, String userUuids, String meetingTheme, int translationLanguage) {
        super(context);
        this.context = context;
        this.meetingTheme = meetingTheme;
        this.sort = sort;
        this.meetingNumber = meetingNumber;
        this.userUuids = userUuids;
        this.translationLanguage = translationLanguage;

        // WXSceneSession sends the share to a single WeChat chat.
        ShareParams shareParams = new ShareParams(SendMessageToWX.Req.WXSceneSession);
        shareParams.title = this.context.getString(R.string.meeting_records) + this.meetingTheme;
        shareParams.description = this.context.getString(R.string.meeting_file_finish);
        // Values are joined as they are; for example meetingNumber "123", userUuids "a", sort
        // "asc" and language 1 give the base followed by
        // "share?meetingNumber=123&userUuids=a&sortKey=time&sort=asc&translationLanguage=1".
        shareParams.url = ServiceConfig.getHttpBase() + "share?meetingNumber=" + this.meetingNumber + "&userUuids=" + this.userUuids + "&sortKey=time&sort=" + this.sort + "&translationLanguage=" + this.translationLanguage;
        shareParams.thumbnail = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_launcher_share, null);

        if (weChatShareHelper == null) {
            // The cast requires the dialog to be built from an Activity context; any other Context
            // throws ClassCastException here.
            weChatShareHelper = new WeChatShareHelper((Activity) context);
        }
        weChatShareHelper.setShareParams(shareParams);
        // shareUrl holds the same link given to WeChat, so every channel shares one URL.
        shareUrl = ServiceConfig.getHttpBase() + "share?meetingNumber=" + this.meetingNumber + "&userUuids=" + this.userUuids + "&sortKey=time&sort=" + this.sort + "&translationLanguage=" + this.translationLanguage;

        // The DingTalk API is created once per dialog and reused by the DingTalk click handler.
        dingTalkApi = DDShareApiFactory.createDDShareApi(this.context, "YOUR_DINGTALK_APP_ID", true);

        View content = View.inflate(getContext(), R.layout.dialog_share_bottom, null);
        content.findViewById(R.id.ll_pdf).setOnClickListener(this);
        content.findViewById(R.id.ll_img).setOnClickListener(this);
        content.findViewById(R.id.ll_wechat).setOnClickListener(this);
        content.findViewById(R.id.ll_dingding).setOnClickListener(this);
        content.findViewById(R.id.ll_link).setOnClickListener(this);
        englishSwitch = content.findViewById(R.id.show_english);

        // Language 1 leaves the switch off and any other value turns it on. The state is set
        // before the listener is attached at 169, so this initial setChecked does not trigger
        // onCheckedChanged.
        if(translationLanguage == 1 ){
            englishSwitch.setChecked(false);
        }else{
            englishSwitch.setChecked(true);
        }

        englishSwitch.setOnCheckedChangeListener(this);
        setCanceledOnTouchOutside(true);
        setContentView(content);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.show_english) {
            // Toggle between the two translation languages (1 and 2)
            if (translationLanguage == 1) {
                // The new value comes from the old one, not from isChecked: 1 becomes 2, and every
                // other value becomes 1.
                translationLanguage = 2;
            } else {
                translationLanguage = 1;
            }
            englishSwitch.setChecked(isChecked);
            // Posts event code 14 carrying the new language; for example, a dialog opened with 1
            // posts 2. The dialog then closes.
            EventBusUtils.post(new EventMessage<>(14, translationLanguage));
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_share:
                // Posts event code 13 with no payload.
                EventBusUtils.post(new EventMessage<>(13));
                break;
            case R.id.ll_wechat:
                weChatShareHelper.share();
                break;
            case R.id.ll_dingding:
                DingTalkShareUtil.shareLink(dingTalkApi, v.getContext(), shareUrl, meetingTheme);
                break;
            case R.id.ll_img:
                // The image and PDF branches differ only in fileType, 1 here and 2 for PDF. Both
                // pass an empty sortKey, while the share URL uses "time".
                intent = new Intent(v.getContext(), DownLoadFileActivity.class);
                intent.putExtra("meetingNumber", meetingNumber);
                intent.putExtra("userUuids", userUuids);
                intent.putExtra("sortKey", "");
                intent.putExtra("sort", sort);
                intent.putExtra("translationLanguage", translationLanguage);
                intent.putExtra("meetingTheme", meetingTheme);
                intent.putExtra("fileType", 1);
                v.getContext().startActivity(intent);
                break;
            case R.id.ll_pdf:
                intent = new Intent(v.getContext(), DownLoadFileActivity.class);
                intent.putExtra("meetingNumber", meetingNumber);
                intent.putExtra("userUuids", userUuids);
                intent.putExtra("sortKey", "");
                intent.putExtra("sort", sort);
                intent.putExtra("translationLanguage", translationLanguage);
                intent.putExtra("meetingTheme", meetingTheme);
                intent.putExtra("fileType", 2);
                v.getContext().startActivity(intent);
                break;
            case R.id.ll_link:
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService can return null; in that case the copy and the toast are
                // skipped, but the dialog still closes.
                if (clipboard != null) {
                    // The clip's label comes from a string resource, and its text is the full
                    // share URL.
                    ClipData clip = ClipData.newPlainText(v.getContext().getResources().getString(R.string.tv_meeting_num), shareUrl);
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.show(v.getContext(), R.string.meeting_number_copied);
                }
                break;
        }
        // Every click closes the dialog, including clicks on ids that match no case.
        dismiss();
    }


}
