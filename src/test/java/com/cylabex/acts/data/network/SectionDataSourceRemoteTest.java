/*
 * Robolectric tests that drive SectionDataSourceRemote against the ApiServer stub, which echoes
 * each request back as JSON holding its method, path and form fields, so each assertion reads what
 * the source sent from what its callback got. The server starts once for the class on a free port,
 * and its address goes into the api.base system property; the tests expect requests aimed at the
 * API base to arrive there. Callbacks are dynamic proxies that append one line per call to
 * answers, and await pumps the main looper until the expected number of lines has come in.
 */
package com.cylabex.acts.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.Cache;
import com.cylabex.acts.AppController;
import com.cylabex.acts.AppUtils;
import com.cylabex.acts.data.Section;
import com.cylabex.acts.data.source.SectionDataSource;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SectionDataSourceRemoteTest {
    private static final String API = "https://www.lawyersclubindia.com/api/common/";
    private final SectionDataSource source = SectionDataSourceRemote.getInstance();
    /** What the callbacks were told, each as "ok: answer" or "error: message". */
    private final List<String> answers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 asks for any free port; the port actually bound is read back, so the property
        // holds a reachable base before any test runs.
        System.setProperty("api.base", "http://127.0.0.1:" + ApiServer.start(0).getAddress().getPort());
    }

    /**
     * Builds a callback for any interface, where every method records one line: "error: " for
     * onError and "ok: " for any other method, then the last argument, then " for " and the title
     * when there is more than one argument, in which case the first argument must be a Section. A
     * sync answer thus reads "ok: {...} for Murder".
     */
    @SuppressWarnings("unchecked")
    private <T> T callback(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            answers.add((method.getName().equals("onError") ? "error: " : "ok: ") + args[args.length - 1]
                    + (args.length > 1 ? " for " + ((Section) args[0]).getTitle() : ""));
            return null;
        });
    }

    /**
     * Polls for at most 20 seconds, idling the main looper on each pass so that responses posted
     * to it reach their callbacks, and sleeping 10 ms so the network threads can run.
     */
    private JSONObject await(int count) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; answers.size() < count && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails when fewer than count lines came in before the time ran out.
        assertEquals(count, answers.size());
        // Only the first line is parsed, and substring(4) strips just the "ok: " prefix, so a
        // first line that is an error does not parse.
        return new JSONObject(answers.get(0).substring(4));
    }

    private static HashMap<String, String> form(String key, String value) {
        // Copied into a HashMap because singletonMap is immutable; the copy handed to the source
        // can still be changed.
        return new HashMap<>(Collections.singletonMap(key, value));
    }

    @Test
    public void everyCallPostsToItsEndpointAndTellsItsCallback() throws Exception {
        // getMethods gives every public method of the interface, and each is called once with
        // arguments made from its parameter types: a String becomes a page URL, a List one
        // Section, a Callback interface a recording proxy, and any other type a form holding a url
        // field.
        Method[] calls = SectionDataSource.class.getMethods();
        for (Method call : calls) {
            Class<?>[] types = call.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // A one-section list keeps each call to one answer, so the total can be compared
                // with calls.length.
                args[i] = types[i] == String.class ? API + "page.asp"
                        : types[i] == List.class ? Arrays.asList(new Section(1, 2, "s", true, null, "t", "c"))
                        : types[i].isInterface() && types[i].getSimpleName().endsWith("Callback") ? callback(types[i])
                        : form("url", API + "url.asp");
            }
            call.invoke(source, args);
        }
        await(calls.length);
        // Pins the interface at 27 methods; await has already checked that this many answers came
        // in.
        assertEquals(27, calls.length);
        // Each answer must be a success echoed from a POST or GET under /api/common/.
        for (String answer : answers) assertTrue(answer, answer.matches("ok: \\{\"method\":\"(POST|GET)\",\"path\":\"/api/common/.*"));
    }

    @Test
    public void postAddsTheAppAndUserFields() throws Exception {
        // A stored member_id is expected among the posted fields, while update_via and gcm_id,
        // unset here, are expected as empty strings.
        PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit().putString("member_id", "m7").apply();
        source.loginNative(form("email", "a@b.in"), callback(SectionDataSource.LoginCallback.class));
        JSONObject fields = await(1).getJSONObject("fields");
        // This second await(1) returns the same first line, since answers still holds only one.
        assertEquals("/api/common/login_native_dual.asp", await(1).getString("path"));
        assertEquals("a@b.in", fields.getString("email"));
        assertEquals("35", fields.getString("api_level"));
        assertEquals("1.0", fields.getString("app_ver"));
        assertEquals("1", fields.getString("app_ver_code"));
        assertEquals("", fields.getString("update_via"));
        assertEquals("m7", fields.getString("member_id"));
        assertEquals("", fields.getString("gcm_id"));
        // qualification_id is left out while unset, and the second call checks that it is sent
        // once stored.
        assertFalse(fields.has("qualification_id"));

        PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit().putString("qualification_id", "q3").apply();
        // Cleared so that await(1) reads the second call's answer; its empty form is still
        // expected to get the app fields.
        answers.clear();
        source.loginNative(new HashMap<>(), callback(SectionDataSource.LoginCallback.class));
        assertEquals("q3", await(1).getJSONObject("fields").getString("qualification_id"));
    }

    @Test
    public void failedAnswerGivesTheServersErrorBody() throws Exception {
        // The stub answers 404 with the body "No endpoint at " plus the path for any path not
        // ending in .asp or .xml, and the error callback is expected to pass that body on as its
        // message.
        source.fetchUrl(form("url", API + "missing"), callback(SectionDataSource.UrlCallback.class));
        // Loops without sleeping, idling the looper until the first line arrives or 20 seconds
        // pass.
        for (long end = System.currentTimeMillis() + 20000; answers.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("error: No endpoint at /api/common/missing"), answers);
    }

    @Test
    public void cachedPostKeepsTheAnswerForADay() throws Exception {
        source.fetchPage(API + "page.asp", callback(SectionDataSource.PageCallback.class));
        assertEquals("/api/common/page.asp", await(1).getString("path"));
        // The key is expected to be the Volley method number (1 for POST), a colon and the URL.
        Cache.Entry entry = AppController.getInstance().getRequestQueue().getCache().get("1:" + API + "page.asp");
        // One day is 86,400,000 ms; both ttl and softTtl must land within a minute of now plus
        // that.
        long day = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
        assertTrue(Math.abs(entry.ttl - day) < 60000 && Math.abs(entry.softTtl - day) < 60000);
    }

    @Test
    public void getSendsNoAppFieldsAndSkipsTheCacheWhenItIsOff() throws Exception {
        String key = "0:" + API + "xml/gst_pdf.xml";
        // With caching turned off in preferences, the GET must leave no entry under key, 0 being
        // the Volley number for GET.
        PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit().putBoolean(AppUtils.PREF_CACHE_DISABLED, true).apply();
        source.fetchGstPdf(callback(SectionDataSource.GstPdfCallback.class));
        JSONObject answer = await(1);
        assertEquals("GET", answer.getString("method"));
        // The echo for this GET holds no fields, so the app fields go only with posts.
        assertEquals(0, answer.getJSONObject("fields").length());
        assertNull(AppController.getInstance().getRequestQueue().getCache().get(key));

        PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit().putBoolean(AppUtils.PREF_CACHE_DISABLED, false).apply();
        source.fetchGstPdf(callback(SectionDataSource.GstPdfCallback.class));
        // answers was not cleared, so the second fetch brings the count to two.
        await(2);
        assertNotNull(AppController.getInstance().getRequestQueue().getCache().get(key));
    }

    @Test
    public void syncSendsEachBookmarkAndTellsWhichSectionItIsFor() throws Exception {
        SectionDataSource.SyncCallback callback = callback(SectionDataSource.SyncCallback.class);
        // An empty list should queue no request.
        source.syncBookmarks(Collections.emptyList(), callback);
        int[] sent = {0};
        // The filter counts each request still in the queue and returns false, so nothing is
        // cancelled: the first request makes 0 < 0 false and sets the count to 1. A count of 0
        // therefore means no request was queued.
        AppController.getInstance().getRequestQueue().cancelAll(request -> sent[0]++ < 0);
        assertEquals(0, sent[0]);

        // The fourth argument sets the bookmark flag and the fifth the notes, as the checks on the
        // echoed fields show; a null note is expected to be sent as an empty string.
        source.syncBookmarks(Arrays.asList(new Section(45, 302, "Murder", true, null, "1700", "16"),
                new Section(45, 304, "Culpable homicide", false, "see 299", "1701", "16")), callback);
        await(2);
        // Answers may come in either order, so each is matched by the title at its end.
        for (String answer : answers) {
            boolean murder = answer.endsWith("} for Murder");
            assertTrue(answer, murder || answer.endsWith("} for Culpable homicide"));
            assertTrue(answer, answer.contains(murder ? "\"bookmark\":\"1\"" : "\"bookmark\":\"0\""));
            assertTrue(answer, answer.contains(murder ? "\"notes\":\"\"" : "\"notes\":\"see 299\""));
        }
        // The two answers must name different sections.
        assertFalse(answers.get(0).endsWith(answers.get(1).substring(answers.get(1).lastIndexOf(" for "))));
    }
}
