/*
 * Calls each jsmethod_ with JSON, idles the main looper so the dialog shows, and takes the latest
 * dialog from ShadowDialog. It then checks the dialog's views, clicks them and compares, in order,
 * the eventType values the module reported to the listener. Every test gets a fresh activity and
 * module and a real 8x8 PNG in a temporary folder, used for every image path.
 */
package com.dorrobex.uialert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.uialert.invite.Config;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each job through UIAlertModule.jsmethod_*, as the engine calls it, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class UIAlertModuleTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A concurrent list, because results can be added from other threads while tests read them;
     * the invite timeout test polls it without idling the looper.
     */
    private final List<JSONObject> results = new CopyOnWriteArrayList<>();
    private UIAlertModule module;
    private String png;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new UIAlertModule(new UZWebView(activity));
        // TemporaryFolder deletes the file after each test; the PNG gives every image option
        // something decodable.
        png = folder.newFile("image.png").getPath();
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private UZModuleContext call(String json) throws Exception {
        // Single quotes become double quotes, so no test text can hold an apostrophe. Every PNG in
        // the text, even inside a value, becomes the image path.
        return new UZModuleContext(json.replace('\'', '"').replace("PNG", png), results::add);
    }

    private Dialog shown() {
        // Idling first runs the posted show; getLatestDialog then gives the dialog shown most
        // recently.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static View root(Dialog dialog) {
        // The content frame holds the view given to setContentView; its first child is the layout
        // root, whose clicks the module reports as mask.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private List<String> events() {
        List<String> events = new ArrayList<>();
        for (JSONObject result : results) {
            // optString turns a result without eventType into an empty string rather than skipping
            // it.
            events.add(result.optString("eventType"));
        }
        return events;
    }

    private static int color(View view) {
        // Fails with ClassCastException when the background was set from an image rather than a
        // colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void popImage() throws Exception {
        module.jsmethod_popImage(call("{'imagePath':'PNG','imageW':100,'imageH':120,'mask':'rgba(0,0,0,0.5)'}"));
        Dialog dialog = shown();
        ImageView image = dialog.findViewById(R.id.popImage);
        // Sizes go through the same dipToPix, so these checks hold at any screen density.
        assertEquals(UZUtility.dipToPix(100), image.getLayoutParams().width);
        assertEquals(UZUtility.dipToPix(120), image.getLayoutParams().height);
        assertNotNull(image.getDrawable());
        // rgba alpha 0.5 becomes round(0.5 x 255) = 128, which is 0x80 over black, hence
        // 0x80000000.
        assertEquals(0x80000000, color(root(dialog)));
        image.performClick();
        root(dialog).performClick();
        // show arrives when the dialog opens; each click then adds its own event in click order.
        assertEquals(List.of("show", "image", "mask"), events());
    }

    @Test
    public void selectedList_iconMovesToTappedRow() throws Exception {
        module.jsmethod_selectedList(call("{'title':'Pick','selectedIndex':1,'datas':[{'text':'a'},{'text':'b'},{'text':'c'}],"
                + "'styles':{'item':{'icon':{'iconPath':'PNG'}}}}"));
        Dialog dialog = shown();
        assertEquals("Pick", ((TextView) dialog.findViewById(R.id.listTitle)).getText().toString());
        ListView list = dialog.findViewById(R.id.list);
        // All three rows fit, so the child count equals the item count and child i is row i.
        assertEquals(3, list.getChildCount());
        assertEquals("c", ((TextView) list.getChildAt(2).findViewById(R.id.itemText)).getText().toString());
        assertMarked(list, 1);

        // Position and id are both 2, the third row.
        list.performItemClick(list.getChildAt(2), 2, 2);
        // Idling lets any relayout the click posts run before the icons are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertMarked(list, 2);
        root(dialog).performClick();
        assertEquals(List.of("show", "itemClick", "mask"), events());
        // results.get(1) is the itemClick, carrying the zero-based row; the show result carries no
        // index.
        assertEquals(2, results.get(1).getInt("index"));
        assertFalse(results.get(0).has("index"));
    }

    private static void assertMarked(ListView list, int row) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(R.id.icon);
            // Only the marked row's icon has a background; every other row's must be null.
            assertEquals("row " + i, i == row, icon.getBackground() != null);
        }
    }

    @Test
    public void showTips() throws Exception {
        // #F00 expands digit by digit to #FF0000, read as opaque red 0xFFFF0000; w is in dip.
        module.jsmethod_showTips(call("{'imagePath':'PNG','content':'Saved','btnTitle':'OK','mask':'#80000000',"
                + "'styles':{'w':200,'content':{'color':'#F00'}}}"));
        Dialog dialog = shown();
        assertEquals(UZUtility.dipToPix(200), dialog.findViewById(R.id.dialogLayout).getLayoutParams().width);
        TextView content = dialog.findViewById(R.id.content);
        assertEquals("Saved", content.getText().toString());
        assertEquals(0xFFFF0000, content.getCurrentTextColor());
        assertNotNull(dialog.findViewById(R.id.image).getBackground());
        TextView button = dialog.findViewById(R.id.button);
        assertEquals("OK", button.getText().toString());
        root(dialog).performClick();
        button.performClick();
        assertEquals(List.of("show", "mask", "ok"), events());
    }

    @Test
    public void price() throws Exception {
        // #000 is opaque black and #00F gives 0xFF0000FF. Unlike w and margins, the divider size
        // is checked as raw pixels: 2, not dipToPix(2).
        module.jsmethod_price(call("{'mask':'#000','styles':{'title':{'text':'Price'},'content':{'content':'9.99'},"
                + "'button':{'text':'Buy','topDivider':{'size':2,'color':'#00F'}}}}"));
        Dialog dialog = shown();
        assertEquals("Price", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("9.99", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        View divider = dialog.findViewById(R.id.topDivider);
        assertEquals(2, divider.getLayoutParams().height);
        assertEquals(0xFF0000FF, color(divider));
        dialog.findViewById(R.id.button).performClick();
        root(dialog).performClick();
        assertEquals(List.of("show", "ok", "mask"), events());
    }

    @Test
    public void hint() throws Exception {
        // bg #0F0 is read as 0xFF00FF00; marginL 5 and marginR 25 are checked as dip.
        module.jsmethod_hint(call("{'mask':'#80000000','styles':{'bg':'#0F0','content':{'content':'Note','marginL':5,'marginR':25},"
                + "'button':{'text':'Got it'},'text':{'text':'More'}}}"));
        Dialog dialog = shown();
        assertEquals(0xFF00FF00, color(dialog.findViewById(R.id.dialogLayout)));
        TextView content = dialog.findViewById(R.id.content);
        assertEquals("Note", content.getText().toString());
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        assertEquals(UZUtility.dipToPix(5), margins.leftMargin);
        assertEquals(UZUtility.dipToPix(25), margins.rightMargin);
        assertEquals("Got it", ((TextView) dialog.findViewById(R.id.btn)).getText().toString());
        root(dialog).performClick();
        dialog.findViewById(R.id.text).performClick();
        dialog.findViewById(R.id.btn).performClick();
        assertEquals(List.of("show", "mask", "text", "ok"), events());
    }

    @Test
    public void hint_backgroundImagePathWinsOverColour() throws Exception {
        // A bg that names an existing image file gives a BitmapDrawable instead of a colour.
        module.jsmethod_hint(call("{'styles':{'bg':'PNG'}}"));
        assertTrue(shown().findViewById(R.id.dialogLayout).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void close_dismissesOnlyTheLastDialogOnce() throws Exception {
        module.jsmethod_hint(call("{}"));
        Dialog first = shown();
        module.jsmethod_popImage(call("{}"));
        Dialog last = shown();
        // close shuts only the dialog opened last.
        module.jsmethod_close(call("{}"));
        assertFalse(last.isShowing());
        assertTrue(first.isShowing());
        // A second close leaves the first dialog showing, so close does not fall back to earlier
        // dialogs.
        module.jsmethod_close(call("{}"));
        assertTrue(first.isShowing());
    }

    /**
     * AVATOR and DURATION are filled in by invite(); avatorBorderW 4 and avator size 60 feed the
     * Config test below.
     */
    private static final String INVITE = "{'data':{'avator':'AVATOR','name':'Ann','title':'Join','duration':DURATION,"
            + "'leftBtnTitle':'No','rightBtnTitle':'Yes'},'styles':{'avatorBorderW':4,'avator':{'size':60}}}";

    private Dialog invite(String avator, int duration) throws Exception {
        module.jsmethod_invite(call(INVITE.replace("AVATOR", avator).replace("DURATION", String.valueOf(duration))));
        return shown();
    }

    @Test
    public void invite_buttonsCloseWithoutTimeout() throws Exception {
        Dialog dialog = invite(png, 1000);
        assertEquals("Ann", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        // A local avator path is drawn at once, with no download.
        assertNotNull(((ImageView) dialog.findViewById(R.id.avator)).getDrawable());
        root(dialog).performClick();
        dialog.findViewById(R.id.leftBtn).performClick();
        assertFalse(dialog.isShowing());

        dialog = invite(png, 1000);
        assertEquals("Yes", ((TextView) dialog.findViewById(R.id.rightBtn)).getText().toString());
        dialog.findViewById(R.id.rightBtn).performClick();
        assertFalse(dialog.isShowing());
        // Waits past the 1000 duration so that a countdown left running by either dialog would
        // have reported timeout; none is expected.
        Thread.sleep(1500);
        assertEquals(List.of("show", "mask", "cancel", "show", "ok"), events());
    }

    @Test
    public void invite_timesOutAfterDuration() throws Exception {
        Dialog dialog = invite(png, 1000);
        // Polls up to 40 times 100 ms without idling the main looper.
        for (int i = 0; i < 40 && !events().contains("timeout"); i++) {
            Thread.sleep(100);
        }
        assertEquals(List.of("show", "timeout"), events());
        // A timeout reports the event but leaves the dialog showing.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void invite_downloadsHttpAvatar() throws Exception {
        byte[] image = Files.readAllBytes(new File(png).toPath());
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        try {
            ImageView avator = invite("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png", 60000)
                    .findViewById(R.id.avator);
            // An http avator is fetched on a worker thread, so nothing is drawn right after
            // showing.
            assertNull(avator.getDrawable());
            // Up to 50 rounds of 100 ms, idling each time so the posted image gets set.
            for (int i = 0; i < 50 && avator.getDrawable() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(avator.getDrawable());
            // A leftover name.png.part doesn't end in .png, so only the finished, renamed cache
            // file counts.
            String[] cached = avator.getContext().getCacheDir().list((dir, name) -> name.endsWith(".png"));
            assertEquals(1, cached.length);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void inviteConfig_avatorSizeIsOuterSizeLessTwoBorders() throws Exception {
        Config config = new Config(call(INVITE.replace("DURATION", "0")));
        // At density 1 this is 60 - 2 x 4 = 52; with no styles the defaults 40 and 5 give 30.
        assertEquals(UZUtility.dipToPix(60) - 2 * UZUtility.dipToPix(4), config.avatorSize);
        assertEquals(UZUtility.dipToPix(40) - 2 * UZUtility.dipToPix(5), new Config(call("{}")).avatorSize);
    }
}
