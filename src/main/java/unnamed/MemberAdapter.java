/*
 * Lists meeting members and controls who may change their display names. When canEdit is set, the
 * row with user type 1, marked as anchor, gets a nickname-edit link, and every other row gets a
 * more button that opens a UserPopupWindow of member actions. Otherwise only the current user's
 * own row gets the edit link. Edit links launch MeetingEditActivity through the fragment with
 * EDIT_REQUEST_CODE. The fragment has to forward its activity result to onEditResult, which writes
 * the returned nickname into the current user's row and posts it as an event.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.obrario.bl.R;
import com.obrario.bl.bean.MeetingUser;
import com.obrario.bl.ui.live.MeetingEditActivity;

public class MemberAdapter extends BaseListAdapter<MeetingUser> {

    /**
     * Used for both edit launches and checked in onEditResult; results with any other code are
     * ignored.
     */
    public static final int EDIT_REQUEST_CODE = 100;

    public String meetingNumber;
    public boolean canEdit;
    public Fragment fragment;

    public MemberAdapter(Fragment fragment, String meetingNumber, boolean canEdit) {
        this.meetingNumber = meetingNumber;
        this.canEdit = canEdit;
        this.fragment = fragment;
    }

    public void onEditResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data and this request code is handled. The loop updates the first
        // row whose user id equals the logged-in user's uuid, whichever row started the edit, and
        // then stops. The nickname comes from the "data" extra and is also posted in an
        // EventMessage with code 4.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == EDIT_REQUEST_CODE) {
            for (int i = 0; i < getItemCount(); i++) {
                MeetingUser member = getItem(i);
                if (member.getUser_id().equals(UserManager.getUser().getUuid())) {
                    final String nickname = data.getStringExtra("data");
                    member.setMeeting_nick_name(nickname);
                    notifyItemChanged(i);
                    EventBusUtils.post(new EventMessage<>(4, nickname));
                    break;
                }
            }
        }
    }


    @Override
    public int getLayoutId(@NonNull ViewGroup parent, int viewType) {
        return R.layout.item_member_admin;
    }

    @Override
    public BaseViewHolder<MeetingUser> createViewHolder(View itemView) {
        return new MemberViewHolder(itemView);
    }

    public final class MemberViewHolder extends BaseViewHolder<MeetingUser> {

        /**
         * Kept on the holder so that a popup still showing from an earlier tap can be dismissed
         * before a new one opens.
         */
        public UserPopupWindow popupWindow;
        public AppCompatImageView avatar;
        public AppCompatTextView nameText;
        public AppCompatImageView moreButton;
        public AppCompatTextView editNicknameText;
        public AppCompatTextView anchorText;


        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.member_header);
            nameText = itemView.findViewById(R.id.tv_member_name);
            moreButton = itemView.findViewById(R.id.more);
            editNicknameText = itemView.findViewById(R.id.tv_edit_nickname);
            anchorText = itemView.findViewById(R.id.tv_anchor);
        }

        @Override
        public void bind(int index, MeetingUser member) {
            // Every branch sets the visibility of each toggled view, because holders are reused
            // across rows and would otherwise keep a previous row's state.
            if (canEdit) {
                if (member.getUser_type() == 1) {
                    moreButton.setVisibility(View.GONE);
                    anchorText.setVisibility(View.VISIBLE);
                    editNicknameText.setVisibility(View.VISIBLE);
                    // The lambda reads nameText at click time, so the edit screen gets the name
                    // currently displayed.
                    editNicknameText.setOnClickListener(v -> {
                        // The DummyData fields carry the screen title, input hint, current name,
                        // user id and meeting number to the edit screen.
                        Intent intent = new Intent(itemView.getContext(), MeetingEditActivity.class);
                        MeetingEditActivity.DummyData intentData = new MeetingEditActivity.DummyData();
                        intentData.anchor = true;
                        intentData.title = itemView.getResources().getString(R.string.title_edit_anchor_nickname);
                        intentData.hint = itemView.getResources().getString(R.string.input_anchor_nickname_hint);
                        intentData.currentName = nameText.getText().toString();
                        intentData.userUuid = member.getUser_id();
                        intentData.meetingNumber = meetingNumber;
                        intent.putExtra(MeetingEditActivity.DUMMY_DATA_KEY, intentData);
                        fragment.startActivityForResult(intent, EDIT_REQUEST_CODE);
                    });
                } else {
                    moreButton.setVisibility(View.VISIBLE);
                    anchorText.setVisibility(View.GONE);
                    editNicknameText.setVisibility(View.GONE);
                    moreButton.setOnClickListener(v -> {
                        // This keeps at most one popup open per row.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }

                        popupWindow = new UserPopupWindow(v.getContext(), member.getUser_id());
                        // The action listener gets this holder and the index passed to bind,
                        // captured when the row was bound.
                        popupWindow.getActions().setOnActionListener(new MemberActionListener(this, index));
                        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    });
                }
            } else {
                moreButton.setVisibility(View.GONE);
                anchorText.setVisibility(member.getUser_type() == 1 ? View.VISIBLE : View.GONE);
                // Without edit rights a member can still rename themselves: the link appears only
                // on the row whose user id matches the logged-in user.
                if (UserManager.getUser().getUuid().equals(member.getUser_id())) {
                    editNicknameText.setVisibility(View.VISIBLE);
                    editNicknameText.setOnClickListener(v -> {
                        Intent intent = new Intent(itemView.getContext(), MeetingEditActivity.class);
                        MeetingEditActivity.DummyData intentData = new MeetingEditActivity.DummyData();
                        intentData.anchor = true;
                        // This title and hint are the generic nickname strings, in place of the
                        // anchor-specific ones used above.
                        intentData.title = itemView.getResources().getString(R.string.edit_nickname);
                        intentData.hint = itemView.getResources().getString(R.string.input_edit_nickname_hint);
                        intentData.currentName = nameText.getText().toString();
                        intentData.userUuid = member.getUser_id();
                        intentData.meetingNumber = meetingNumber;
                        intent.putExtra(MeetingEditActivity.DUMMY_DATA_KEY, intentData);
                        fragment.startActivityForResult(intent, EDIT_REQUEST_CODE);
                    });
                } else {
                    editNicknameText.setVisibility(View.GONE);
                }
            }
            // The avatar falls back to ic_default_head. The shown name is the meeting nickname,
            // which is also what the edit screen receives as the current name.
            ImageLoader.load(avatar, member.getHead_img(), R.drawable.ic_default_head);
            nameText.setText(member.getMeeting_nick_name());
        }
    }
}
