/*
 * Builds one Retrofit client for the book server on first use and hands it out through api(). An
 * OkHttp interceptor stamps each outgoing request with the current login token from AppConfig, and
 * a callback executor posts every response callback to the main looper, so callbacks such as
 * RtCallback can touch views directly. Api lists the endpoints; each takes the flavor's medium id,
 * and the paged ones also take a page number.
 */
package cn.veldania.bigwhale.api;

import android.os.Handler;
import android.os.Looper;

import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.model.BookChapters;
import cn.veldania.bigwhale.model.BookClassify;
import cn.veldania.bigwhale.model.BookDetail;
import cn.veldania.bigwhale.model.BookRelevant;
import cn.veldania.bigwhale.model.Books;
import cn.veldania.bigwhale.model.DefaultBookshelf;
import cn.veldania.bigwhale.model.LatelyRead;
import cn.veldania.bigwhale.model.TodayBook;
import cn.veldania.bigwhale.model.UserRead;
import cn.veldania.bigwhale.util.Key;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The book API. Every call carries the login token in the Token header; callbacks run on the main
 * thread.
 */
public class ApiHelper {

    /**
     * Relative paths in Api resolve against this base, so it must end with a slash or Retrofit
     * rejects it.
     */
    public static final String BASE_URL = "http://md.bookapp.example/";

    /**
     * Built lazily and then reused; only api() reads or writes it.
     */
    private static Api api;

    /**
     * Synchronized so two threads calling at once can't each build a client; after the first call
     * it just returns the cached instance.
     */
    public static synchronized Api api() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The token is read per request, not at build time, so a later login or logout
                    // takes effect without rebuilding the client; when nobody is logged in the
                    // header carries the empty token.
                    return chain.proceed(chain.request().newBuilder()
                            .header(Key.TOKEN, AppConfig.getToken()).build());
                }
            }).build();
            // The handler is bound to the main looper, not the caller's, so api() can be first
            // called from any thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            // Converter order matters: Retrofit asks factories in turn, so String results such as
            // the delete calls are read as raw text by the scalars converter, and only model types
            // fall through to Gson.
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /**
     * Each method only describes a request; nothing is sent until the caller enqueues or executes
     * the returned Call.
     */
    public interface Api {
        @GET("api/books/search")
        Call<Books> requestSearchBooks(@Query("medium_id") int mediumId, @Query("page") int page, @Query("keyword") String keyword);

        @GET("api/book/detail")
        Call<BookDetail> requestBookDetail(@Query("medium_id") int mediumId, @Query("book_id") int bookId);

        @GET("api/book/chapters")
        Call<BookChapters> requestBookChapters(@Query("medium_id") int mediumId, @Query("book_id") int bookId);

        @GET("api/book/relevant")
        Call<List<BookRelevant>> requestBookRelevant(@Query("medium_id") int mediumId, @Query("book_id") int bookId);

        @GET("api/book/classify")
        Call<BookClassify> requestClassify(@Query("medium_id") int mediumId, @Query("channel") int channel);

        @GET("api/books")
        Call<Books> requestBooks(@Query("medium_id") int mediumId, @Query("page") int page, @Query("channel") int channel,
                                 @Query("category") String category, @Query("state") String state);

        @GET("api/books/today")
        Call<TodayBook> requestTodayBook(@Query("medium_id") int mediumId, @Query("type") int type, @Query("dayOrNight") int dayOrNight);

        @GET("api/books/week")
        Call<List<DefaultBookshelf>> requestDefaultBookshelf(@Query("medium_id") int mediumId, @Query("dayOrNight") int dayOrNight);

        @GET("api/user/bookshelf")
        Call<UserRead> requestUsersBookshelf(@Query("medium_id") int mediumId, @Query("page") int page);

        @POST("api/user/bookshelf/join")
        Call<Void> requestJoinBookshelf(@Query("medium_id") int mediumId, @Query("book_id") int bookId);

        /**
         * Takes a raw body, so the caller sets its content type and encoding.
         */
        @POST("api/user/bookshelf/delete")
        Call<String> requestbatchBookshelf(@Query("medium_id") int mediumId, @Body RequestBody body);

        @GET("api/user/lately_read")
        Call<LatelyRead> requestLatelyRead(@Query("medium_id") int mediumId);

        @GET("api/user/reads")
        Call<UserRead> requestUsersRead(@Query("medium_id") int mediumId, @Query("page") int page);

        @POST("api/user/reads/delete")
        Call<String> requestDeleteBook(@Query("medium_id") int mediumId, @Query("book_id") int bookId);
    }
}
