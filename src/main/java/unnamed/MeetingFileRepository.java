/*
 * Builds the server calls for a meeting's file list and for file downloads. loadFiles posts a
 * field map through ApiClient.post, which parses the answer as FileListDetail. recordUrl only
 * assembles a GET address and sends nothing. download streams a response body into a file and
 * hands every outcome to deliver, which moves to the main thread. The download's call is stored in
 * callback.call before it is enqueued.
 */
package unnamed;

import com.obrario.bl.bean.FileListDetail;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * A meeting's files a page at a time (pages count from 1), and downloads: a listed file by its
 * address, or the meeting's records as an image (fileType 1) or a PDF (fileType 2).
 */
public class MeetingFileRepository {

    public void loadFiles(String meetingNumber, String userUuid, int page, RequestCallback<FileListDetail> callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("meetingNumber", meetingNumber);
        fields.put("userUuid", userUuid);
        fields.put("page", page);
        ApiClient.post("api/file/list", fields, FileListDetail.class, callback);
    }

    /**
     * Numbers become query text, so translationLanguage 3 and fileType 2 are sent as "3" and "2".
     * addQueryParameter percent-encodes each value.
     */
    public static String recordUrl(String meetingNumber, String userUuids, String sortKey, String sort, int translationLanguage, int fileType) {
        return HttpUrl.get(ServiceConfig.getHttpBase() + "api/record/download").newBuilder()
                .addQueryParameter("meetingNumber", meetingNumber)
                .addQueryParameter("userUuids", userUuids)
                .addQueryParameter("sortKey", sortKey)
                .addQueryParameter("sort", sort)
                .addQueryParameter("translationLanguage", String.valueOf(translationLanguage))
                .addQueryParameter("fileType", String.valueOf(fileType))
                .build().toString();
    }

    /** Saves what url answers into target; the callback gets target or the failure on the main thread. */
    public void download(String url, File target, RequestCallback<File> callback) {
        // url(url) replaces whatever address request("") put on the builder and keeps the rest of
        // that builder.
        callback.call = ApiClient.HTTP.newCall(ApiClient.request("").url(url).get().build());
        callback.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a failure with no HTTP status. String.valueOf turns a null exception
                // message into the text "null".
                deliver(callback, null, new ErrorInfo(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the response on every path, including the early return
                // for a non-success status.
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        // A non-2xx answer passes on its HTTP code and reason phrase, and the
                        // target is not opened.
                        deliver(callback, null, new ErrorInfo(answer.code(), answer.message()));
                        return;
                    }
                    // Okio.sink(target) opens the file for writing, replacing what it held. An
                    // IOException while writing is caught below and reported with -1.
                    try (BufferedSink sink = Okio.buffer(Okio.sink(target))) {
                        sink.writeAll(answer.body().source());
                    }
                } catch (IOException e) {
                    deliver(callback, null, new ErrorInfo(-1, String.valueOf(e.getMessage())));
                    return;
                }
                // Runs only after the sink and the response are both closed, so the file is fully
                // written when onSuccess sees it.
                deliver(callback, target, null);
            }
        });
    }

    private static void deliver(RequestCallback<File> callback, File file, ErrorInfo error) {
        ApiClient.MAIN.post(() -> {
            // A disposed callback gets neither onSuccess nor onError, only onFinish(true).
            if (callback.isDisposed()) {
                callback.onFinish(true);
                return;
            }
            if (error == null) {
                callback.onSuccess(file);
            } else {
                callback.onError(error);
            }
            // onFinish(false) follows either result, so it comes last in both the success and the
            // error case.
            callback.onFinish(false);
        });
    }
}
