package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The meeting server's HTTP API: JSON posted to ServiceConfig's base, answered as
 * {"code":200,"message":..,"data":..}; any other code is a failure carrying the server's message.
 */
public class ApiClient {
    public static final int OK = 200;
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * One shared client, so all calls reuse its connection pool and threads.
     */
    public static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * OkHttp answers on a background thread; post moves results to the main thread through this
     * handler.
     */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Request.Builder request(String path) {
        Request.Builder builder = new Request.Builder().url(ServiceConfig.getHttpBase() + path);
        String token = UserManager.getToken();
        // With no token, the request is sent without the header.
        if (token != null) {
            builder.header("token", token);
        }
        return builder;
    }

    public static RequestBody json(Map<String, ?> fields) {
        return RequestBody.create(JsonUtils.toJson(fields), JSON);
    }

    /** Sends the call; answer gets the parsed envelope or an ErrorInfo (code -1: no answer). */
    public static Call enqueue(Request request, Answer answer) {
        Call call = HTTP.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null message into "null" instead of throwing.
                answer.onAnswer(null, new ErrorInfo(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    // A missing code field falls back to the HTTP status, so a body without one on
                    // HTTP 200 counts as success.
                    int code = body.has("code") ? body.get("code").getAsInt() : response.code();
                    String message = body.has("message") ? body.get("message").getAsString() : response.message();
                    answer.onAnswer(code == OK ? body.get("data") : null, new ErrorInfo(code, message));
                } catch (Exception e) {
                    // A body that is not a JSON object is reported with the HTTP status and
                    // reason.
                    answer.onAnswer(null, new ErrorInfo(response.code(), response.message()));
                } finally {
                    // The response is closed whichever branch ran.
                    response.close();
                }
            }
        });
        return call;
    }

    /** Posts fields to path; the data is read as type and handed to callback on the main thread. */
    public static <T> void post(String path, Map<String, ?> fields, Type type, RequestCallback<T> callback) {
        // Assigned on the calling thread. If that is the main thread, the assignment happens
        // before the posted answer runs.
        callback.call = enqueue(request(path).post(json(fields)).build(), (data, error) -> MAIN.post(() -> {
            // A disposed callback gets only onFinish(true), never onSuccess or onError.
            if (callback.isDisposed()) {
                callback.onFinish(true);
                return;
            }
            // Tests the envelope's code, not the HTTP status. A 200 without data passes null to
            // onSuccess.
            if (error.code == OK) {
                callback.onSuccess(JsonUtils.GSON.fromJson(data, type));
            } else {
                callback.onError(error);
            }
            callback.onFinish(false);
        }));
    }

    public interface Answer {
        /** data is null unless the server answered code 200. */
        void onAnswer(JsonElement data, ErrorInfo error);
    }
}
