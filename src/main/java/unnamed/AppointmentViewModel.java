/*
 * Backs a paged list of appointments that can be filtered by keyword and category. The view model
 * builds a LiveData of PagedList from a factory, and each data source the factory creates keeps a
 * fixed keyword and category and fetches server pages through AppointmentRepository. Changing the
 * filter goes through refresh, which copies the view model's keyword and category into the factory
 * and invalidates the current source. Paging then builds a fresh source that starts over at page
 * 1. The shared loading flag is raised by refresh and loadInitial and lowered when the initial
 * request finishes.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.text.Editable;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import com.obrario.bl.bean.AppointmentBean;
import com.obrario.bl.bean.EndMeetings;
import com.obrario.bl.bean.PageBean;

import java.util.List;

public class AppointmentViewModel extends ViewModelBase {

    /**
     * Fed by whichever source the factory created last; the field is final, so observers keep one
     * subscription across filter changes.
     */
    public final LiveData<PagedList<AppointmentBean>> appointments;

    /**
     * Becomes true once a filter reload has run; onTextChanged checks it so that clearing the
     * search box reloads only when a filter was in effect.
     */
    public boolean filterApplied = false;
    /**
     * Created in the field initializer, which runs before the constructor body, so the builder
     * below never gets a null factory; the view model itself is passed as the LoadCallback handed
     * on to each request.
     */
    public AppointmentDataSourceFactory dataSourceFactory = new AppointmentDataSourceFactory(this, loading);

    /**
     * The view model's own copy of the filter; the factory sees it only when refresh passes it on,
     * so setting it alone does not reload.
     */
    public String keyword;
    public String category;
    /** Rows in a page of the list, as in a page of the server's answer. */
    public static final int PAGE_SIZE = 20;

    public AppointmentViewModel() {
        appointments = new LivePagedListBuilder<>(dataSourceFactory, PAGE_SIZE).build();
    }

    public static final class AppointmentDataSourceFactory extends DataSource.Factory<Integer, AppointmentBean> {
        /**
         * Read by create(); they start null, so the first source fetches with no keyword or
         * category until updateFilter runs.
         */
        public String keyword;
        public String category;
        public LoadCallback callback;
        public ObservableBoolean loading;

        public final MutableLiveData<AppointmentDataSource> currentSource;

        public AppointmentDataSourceFactory(LoadCallback callback, ObservableBoolean loading) {
            this.callback = callback;
            this.loading = loading;
            currentSource = new MutableLiveData<>();
        }

        @NonNull
        @Override
        public DataSource<Integer, AppointmentBean> create() {
            AppointmentDataSource repositoryDataSource = new AppointmentDataSource(keyword, category, loading, callback);
            // Remembers the newest source so updateFilter can invalidate it; invalidation makes
            // paging call create() again with the current keyword and category. Paging calls
            // create() on its fetch thread, where only postValue may be used.
            currentSource.postValue(repositoryDataSource);
            return repositoryDataSource;
        }

        /**
         * Stores the new filter before invalidating, because the invalidation leads to a create()
         * call that reads these fields; when no source has been posted yet there is nothing to
         * invalidate.
         */
        public void updateFilter(String keyword, String category) {
            this.keyword = keyword;
            this.category = category;
            if (currentSource.getValue() != null) {
                currentSource.getValue().invalidate();
            }
        }
    }

    public static final class AppointmentDataSource extends PositionalDataSource<AppointmentBean> {

        /**
         * Server page for the initial load only; loadRange works out its own page.
         */
        public int page;
        public String category;
        public String keyword;
        public ObservableBoolean loading;
        public LoadCallback callback;
        public AppointmentRepository repository = new AppointmentRepository();

        public AppointmentDataSource(String keyword, String category, ObservableBoolean loading, LoadCallback callback) {
            this.loading = loading;
            this.callback = callback;
            this.keyword = keyword;
            this.category = category;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams params, @NonNull final LoadInitialCallback<AppointmentBean> resultCallback) {
            // Server pages start at 1; each loadRange asks for the page that holds its range.
            page = 1;
            loading.set(true);
            repository.loadAppointments(UserManager.getInstance().getUuid(), keyword, category, page, new RequestCallback<EndMeetings>(callback) {
                @Override
                public void onSuccess(EndMeetings result) {
                    final PageBean<AppointmentBean> data = result.getAttendMeetingWithEnd();
                    List<AppointmentBean> appointments = data.getRows();
                    if (appointments != null) {
                        // Position 0 and the server's total count let the paged list hold
                        // placeholders for rows not yet loaded; a count of 45, for example, spans
                        // three pages of 20.
                        resultCallback.onResult(appointments, 0, data.getCount());
                    }
                }

                @Override
                public void onFinish(boolean isCanceled) {
                    // Clears the flag without looking at isCanceled, so a cancelled request also
                    // ends the loading state.
                    loading.set(false);
                }
            });
        }

        @Override
        public void loadRange(@NonNull LoadRangeParams params, @NonNull final LoadRangeCallback<AppointmentBean> resultCallback) {
            // The range asked for, not the next page in turn: the list may jump past placeholders.
            // Kept in this call, as ranges load side by side on paging's fetch threads.
            int rangePage = params.startPosition / PAGE_SIZE + 1;
            // With PAGE_SIZE 20, a startPosition of 40 gives 40 / 20 + 1 = 3, the server page
            // holding rows 40 to 59; unlike loadInitial, this call leaves the loading flag alone.
            repository.loadAppointments(UserManager.getInstance().getUuid(), keyword, category, rangePage, new RequestCallback<EndMeetings>(callback) {
                @Override
                public void onSuccess(EndMeetings result) {
                    if (result.getAttendMeetingWithEnd().getRows() != null) {
                        resultCallback.onResult(result.getAttendMeetingWithEnd().getRows());
                    }
                }
            });
        }
    }

    public void afterKeywordChanged(Editable editable) {
        // Only records the typed text; the list reloads when setKeyword or refresh is called.
        keyword = editable.toString();
    }

    public void onTextChanged(CharSequence s) {
        // Clearing the box after a filtered search empties the keyword and reloads, while clearing
        // it with no filter applied does nothing.
        if (s.length() == 0) {
            if (filterApplied) {
                keyword = "";
                refresh();
                // Reset after refresh, which sets the flag to true; swapping the two lines would
                // leave it set.
                filterApplied = false;
            }
        }
    }

    public void fetchAppointments(String keyword, String category) {
        dataSourceFactory.updateFilter(keyword, category);
    }

    public void refresh() {
        // Raised here as well as in loadInitial, so the indicator shows at once, before paging
        // builds the new source.
        loading.set(true);
        filterApplied = true;
        fetchAppointments(keyword, category);
    }

    public void setKeyword(String keyword) {
        // An empty keyword is ignored here; the keyword is cleared through onTextChanged or
        // clearFilters instead.
        if (TextUtils.isEmpty(keyword)) return;
        this.keyword = keyword;
        refresh();
    }

    public LiveData<PagedList<AppointmentBean>> getAppointments() {
        return appointments;
    }

    public void setCategory(String category) {
        this.category = category;
        refresh();
    }

    public void clearFilters() {
        category = "";
        keyword = "";
        refresh();
        // As in onTextChanged, the flag is cleared after refresh so that the reset state does not
        // count as filtered.
        filterApplied = false;
    }
}
