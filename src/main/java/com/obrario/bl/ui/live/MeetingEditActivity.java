/*
 * Opens an edit screen configured by a Parcelable DummyData passed in the intent. createFragment
 * requires both the intent and that extra, throwing a RuntimeException if either is missing. It
 * copies the title for the title bar and hands the object to MeetingEditFragment. Back from the
 * title bar reports RESULT_CANCELED to the caller.
 */
package com.obrario.bl.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import unnamed.BaseContainerActivity;
import unnamed.MeetingEditFragment;

public class MeetingEditActivity extends BaseContainerActivity {

    /**
     * The launcher must store the DummyData under this same key for createFragment to find it.
     */
    public static final String DUMMY_DATA_KEY = "dummyData";
    public String title;

    @Override
    public void setupTitle() {
        // Tapping back sets the result to canceled before leaving. title is filled in by
        // createFragment, so this title depends on that running first.
        showTitleBarWithBack(title, v -> {
            setResult(Activity.RESULT_CANCELED);
            onBackPressed();
        }).setMenuVisible(false);
    }

    @Override
    public Fragment createFragment() {
        Intent intent = getIntent();
        if (intent == null) {
            throw new RuntimeException("intent must not be null");
        }
        // getParcelableExtra rebuilds the object through DummyData.CREATOR.
        DummyData dummyData = intent.getParcelableExtra(DUMMY_DATA_KEY);
        if (dummyData == null) {
            throw new RuntimeException("'dummyData' must not be null");
        }
        title = dummyData.title;
        return MeetingEditFragment.newInstance(dummyData);
    }

    /**
     * Carries the edit screen's inputs between activities. The Parcel constructor must read fields
     * in exactly the order writeToParcel writes them: title, hint, anchor, userUuid,
     * meetingNumber, currentName. Any mismatch in that order shifts values into the wrong fields.
     */
    public static class DummyData implements Parcelable {

        public static final Creator<DummyData> CREATOR = new Creator<DummyData>() {
            @Override
            public DummyData createFromParcel(Parcel in) {
                return new DummyData(in);
            }

            @Override
            public DummyData[] newArray(int size) {
                return new DummyData[size];
            }
        };
        public String title;
        public String hint;
        public boolean anchor;
        public String userUuid;
        public String meetingNumber;
        public String currentName;

        /**
         * Leaves every string null and anchor false, for the caller to fill in before putting the
         * object into an intent.
         */
        public DummyData() {
        }

        public DummyData(Parcel parcel) {
            title = parcel.readString();
            hint = parcel.readString();
            // The boolean travels as a byte. writeToParcel writes 1 or 0, and any non-zero byte
            // reads back as true.
            anchor = parcel.readByte() != 0;
            userUuid = parcel.readString();
            meetingNumber = parcel.readString();
            currentName = parcel.readString();
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(hint);
            dest.writeByte((byte) (anchor ? 1 : 0));
            dest.writeString(userUuid);
            dest.writeString(meetingNumber);
            dest.writeString(currentName);
        }
    }
}
