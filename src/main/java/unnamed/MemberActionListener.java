package unnamed;

import com.obrario.bl.bean.MeetingUser;

/**
 * What the anchor does to the member of one row. The live room takes both as events: 7 removes
 * the member's stream (data: user id), 8 hands the anchor role to the member (data: user id)
 * once the server has moved it.
 */
public class MemberActionListener implements UserPopupWindow.OnActionListener {
    public static final int EVENT_REMOVE_MEMBER = 7;
    public static final int EVENT_NEW_ANCHOR = 8;

    public final MemberAdapter.MemberViewHolder holder;
    /**
     * The row's position when it was bound, which is why onRemove refreshes every row.
     */
    public final int index;
    public MeetingApi meetingApi = new MeetingApi();

    public MemberActionListener(MemberAdapter.MemberViewHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onRemove(String userId) {
        MemberAdapter adapter = (MemberAdapter) holder.getBindingAdapter();
        holder.popupWindow.dismiss();
        // Only the local list changes here, and the room removes the stream when it gets event 7.
        adapter.items.remove(index);
        // all rows again: each holder keeps the index it was bound with
        adapter.notifyDataSetChanged();
        EventBusUtils.post(new EventMessage<>(EVENT_REMOVE_MEMBER, userId));
    }

    @Override
    public void onMakeAnchor(String userId) {
        MemberAdapter adapter = (MemberAdapter) holder.getBindingAdapter();
        holder.popupWindow.dismiss();
        // The current user is sent as the anchor who gives the role away.
        meetingApi.switchAnchor(adapter.meetingNumber, UserManager.getInstance().getUuid(), userId, (success, error) -> ApiClient.MAIN.post(() -> {
            if (!success) {
                // On a refusal, the server's message shows and rows and roles stay unchanged.
                ToastUtils.show(holder.itemView.getContext(), error.getMessage());
                return;
            }
            for (MeetingUser user : adapter.items) {
                // 1 marks the new anchor and 0 every other member, this user included.
                user.setUser_type(userId.equals(user.getUser_id()) ? 1 : 0);
            }
            // no longer the anchor: the rows lose the anchor's actions
            adapter.canEdit = false;
            adapter.notifyDataSetChanged();
            // Posted only after the server has moved the role.
            EventBusUtils.post(new EventMessage<>(EVENT_NEW_ANCHOR, userId));
        }));
    }
}
