package unnamed;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * State of the home tab that its layout binds: the join text and its visibility, and the clicks of
 * the banner and the three action frames. The clicks go through the server's enterprise check
 * (AppSettings.sendBusinessCommand with "jiarugoing", "chuangjian", "jiaru", "yuyue", answered as
 * events 24, 19, 20, 21), and the lists through the meeting repositories: both come with the
 * network classes.
 */
public class HomeMeetingViewModel extends ViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<Integer> visibility = new ObservableField<>(View.VISIBLE);

    public void onItemClick(View view) {
    }

    public void onClickD(View view) {
    }

    public void onClickE(View view) {
    }

    public void onClickF(View view) {
    }
}
