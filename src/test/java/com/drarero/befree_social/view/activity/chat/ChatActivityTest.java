/*
 * Drives the group chat screen against a stub backend, logged in as user 1 ("ivanova"), while a
 * ChatClient session for "petrov" acts as the other member. Each test opens the room through
 * openGroup and waits for the seeded history. It then acts through the screen's views or the
 * second session and checks the rows shown, the records in the backend store, or what the other
 * session receives. rows and texts turn the list into comparable strings such as "IncomingText:
 * ...". attach, attachItem and started walk the attach menu and the screens it starts for a
 * result, whose results are handed back through the Robolectric shadows.
 */
package com.drarero.befree_social.view.activity.chat;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.util.Utils;
import com.drarero.befree_social.view.activity.WebviewActivity;
import com.drarero.befree_social.view.activity.chat.photoreport.AttachPhotoreportActivity;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.nbsp.materialfilepicker.FilePickerActivity;
import com.drarero.befree_social.testing.ChatClient;
import com.drarero.befree_social.testing.StubBackendRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stfalcon.chatkit.messages.MessageInput;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Room id shared by the chat screen, the second session's subscriptions and its sendMessage
     * calls.
     */
    private static final String ROOM = "room-rechnoy";

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void messagesGoBetweenTheChatAndAnotherSession() throws Exception {
        // Opens the room as the user whose id is 1, which is why the sent message's author
        // username is checked as "1" below.
        ChatActivity chat = openGroup("ivanova", 1);
        List<String> history = Arrays.asList(
                "OutcomingText: Всем доброе утро! Сегодня приёмка товара в 11:00.",
                "IncomingText: Понял, буду на складе.");
        // Seeded history, oldest first: one message from this user and one from another member.
        waitUntil("the history", () -> history.equals(rows(chat)));

        ChatClient petrov = new ChatClient("petrov");
        // Subscribing before sending is what lets await see the update the send produces.
        petrov.subscribe("stream-room-messages", ROOM);
        send(chat, "Машина приедет в 12:00, «Речной» — вход со двора");
        // await returns the first update on the stream that matches; a "changed" update carries
        // the new message as the first element of fields.args.
        JsonObject sent = petrov.await("the sent message", m -> "changed".equals(string(m, "msg")));
        JsonObject message = sent.getAsJsonObject("fields").getAsJsonArray("args").get(0).getAsJsonObject();
        assertEquals("Машина приедет в 12:00, «Речной» — вход со двора", message.get("msg").getAsString());
        assertEquals("1", message.getAsJsonObject("u").get("username").getAsString());

        petrov.sendMessage(ROOM, "Понял, встречу");
        // Four rows are the two seeded messages, the one sent and the reply that arrived over the
        // stream.
        waitUntil("the answer", () -> rows(chat).size() == 4);
        assertEquals(Arrays.asList(history.get(0), history.get(1),
                "OutcomingText: Машина приедет в 12:00, «Речной» — вход со двора",
                "IncomingText: Понял, встречу"), rows(chat));
        petrov.close();
    }

    @Test
    public void theInputCutsLongTextsAndSendsQuotesAndLineBreaks() {
        ChatActivity chat = openGroup("ivanova", 1);
        waitUntil("the history", () -> rows(chat).size() == 2);
        MessageInput input = chat.findViewById(R.id.input);
        EditText field = input.getInputEditText();
        // 1001 characters are set in one go; a toast is shown and the field is left with 999.
        field.setText(repeat("я", 1001));
        assertEquals("Слишком длинное сообщение", ShadowToast.getTextOfLatestToast());
        assertEquals(999, field.length());

        // Count of stored messages before sending, so the new records can be found by position.
        int stored = messages().size();
        // Child 2 of the MessageInput is its send button; a send clears the field.
        input.getChildAt(2).performClick();
        assertEquals("", field.getText().toString());
        // The second tap, with the field empty, stores nothing: only two records are added in all,
        // the 999-character text and the quoted one.
        input.getChildAt(2).performClick();
        send(chat, "Он сказал: \"в 11\"\nи ушёл");
        waitUntil("the messages", () -> rows(chat).size() == 4);
        // Row 3 is the newest; the quotes and the line break come through unchanged on screen and
        // in the store.
        assertEquals("OutcomingText: Он сказал: \"в 11\"\nи ушёл", rows(chat).get(3));
        assertEquals(stored + 2, messages().size());
        assertEquals(repeat("я", 999), messages().get(stored).get("text").getAsString());
        assertEquals("Он сказал: \"в 11\"\nи ушёл", messages().get(stored + 1).get("text").getAsString());
    }

    @Test
    public void aMemberWhoLeftShowsInTheHistory() throws Exception {
        // The member leaves before the screen opens, so the leave notice comes from the loaded
        // history.
        ChatClient petrov = new ChatClient("petrov");
        String left = petrov.call("leaveRoom", params(ROOM));
        // call returns the id of the method call, and the matching reply carries the same id, so
        // the leave is done before the session closes.
        petrov.await("the leave", m -> left.equals(string(m, "id")));
        petrov.close();

        ChatActivity chat = openGroup("ivanova", 1);
        waitUntil("the history", () -> rows(chat).size() == 3);
        assertEquals("SpecialMessage: Дмитрий Петров покинул группу", last(rows(chat)));
    }

    @Test
    public void olderMessagesComePageByPage() throws Exception {
        ChatClient petrov = new ChatClient("petrov");
        // 25 messages from the other member. The store starts with seven chat messages (32 - 25),
        // the same base as the 8, 9 and 10 counts in later tests.
        for (int i = 1; i <= 25; i++) {
            petrov.sendMessage(ROOM, "Сообщение " + i);
        }
        waitUntil("the messages", () -> messages().size() == 32);
        petrov.close();

        ChatActivity chat = openGroup("ivanova", 1);
        // 27 rows are the two seeded messages plus the 25 new ones; the wait passes only once
        // every one of them is shown, however many the screen loads at a time.
        waitUntil("two pages", () -> rows(chat).size() == 27);
        List<String> rows = rows(chat);
        assertEquals("OutcomingText: Всем доброе утро! Сегодня приёмка товара в 11:00.", rows.get(0));
        assertEquals("IncomingText: Понял, буду на складе.", rows.get(1));
        // Row i + 1 holds message i, because rows are oldest first and come after the two seeded
        // ones.
        for (int i = 1; i <= 25; i++) {
            assertEquals("IncomingText: Сообщение " + i, rows.get(i + 1));
        }
    }

    @Test
    public void typingShowsAndIsSent() throws Exception {
        ChatActivity chat = openGroup("ivanova", 1);
        waitUntil("the history", () -> rows(chat).size() == 2);
        ChatClient petrov = new ChatClient("petrov");
        // The room's typing stream is named as the room id plus "/typing". The params sent on it
        // are the stream name, a user id and whether that user is typing.
        petrov.subscribe("stream-notify-room", ROOM + "/typing");

        petrov.call("stream-notify-room", params(ROOM + "/typing", "2", true));
        // While user "2" is typing, that user is shown by name as the newest row; false removes
        // the row and leaves the two history rows.
        waitUntil("the typing row", () -> "TypingMessage: Дмитрий Петров набирает сообщение".equals(last(rows(chat))));
        petrov.call("stream-notify-room", params(ROOM + "/typing", "2", false));
        waitUntil("the typing row to go", () -> rows(chat).size() == 2);

        ((MessageInput) chat.findViewById(R.id.input)).getInputEditText().setText("Сейч");
        // Typing text into the field makes the screen publish ["1",true] for this user on the same
        // stream.
        petrov.await("the typing", m -> "[\"1\",true]".equals(args(m)));
        // Advancing the main looper by 1500 ms with no further input leads to ["1",false].
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        petrov.await("the end of typing", m -> "[\"1\",false]".equals(args(m)));
        petrov.close();
    }

    @Test
    public void aGalleryPhotoIsUploadedAndSent() throws Exception {
        ChatActivity chat = openGroup("ivanova", 1);
        waitUntil("the history", () -> rows(chat).size() == 2);
        ChatClient petrov = new ChatClient("petrov");
        petrov.subscribe("stream-room-messages", ROOM);

        // Taps the gallery item and checks that the image picker was started for a result; its
        // intent is then used to build that picker here.
        ShadowActivity.IntentForResult pick = attach(chat, "Фотогалерея", ImagePickerActivity.class);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        // The picker in turn starts a request for content, whose result is delivered here with a
        // file Uri.
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File photo = new File(StubBackendRule.context().getCacheDir(), "vitrina.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 PNG written to the cache is the picked photo.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker's own result code and intent are passed on to the chat, as on a return from
        // that screen.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // While uploading, the newest row is an outgoing image that shows a progress bar.
        assertEquals("OutcomingImage: [загрузка]", last(rows(chat)));
        chat.onBackPressed();
        // Pressing back while an upload is pending opens a dialog, and its negative button keeps
        // the screen open.
        AlertDialog leaving = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Некоторые файлы не успели загрузиться на сервер.",
                ((TextView) leaving.findViewById(android.R.id.message)).getText().toString());
        leaving.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.isFinishing());

        // The photo message text is PHOTO_PREFIX between hashes, then an /uploads/ path, and it
        // ends with ";" and the stored file's id.
        JsonObject sent = petrov.await("the photo", m -> text(m).startsWith("#" + Utils.PHOTO_PREFIX + "#/uploads/"));
        // Once the upload is done the progress bar is gone, so the row has no texts left.
        waitUntil("the sent photo", () -> "OutcomingImage".equals(last(rows(chat))) && rows(chat).size() == 3);
        JsonObject file = backend.backend().getStore().all("files").stream()
                .filter(f -> "vitrina.png".equals(f.get("name").getAsString())).findFirst().get();
        assertTrue(text(sent).endsWith(";" + file.get("id").getAsLong()));
        // The stored file record lists the room in chatIds.
        assertEquals("[\"" + ROOM + "\"]", String.valueOf(file.get("chatIds")));
        // With no upload pending, back finishes the screen straight away.
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
        petrov.close();
    }

    @Test
    public void attachmentsOver22MegabytesAreRefused() throws Exception {
        ChatActivity chat = openGroup("ivanova", 1);
        waitUntil("the history", () -> rows(chat).size() == 2);

        ShadowActivity.IntentForResult pick = attach(chat, "Фотогалерея", ImagePickerActivity.class);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        File small = new File(StubBackendRule.context().getCacheDir(), "small.png");
        try (FileOutputStream out = new FileOutputStream(small)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ClipData photos = ClipData.newRawUri("", Uri.fromFile(small));
        // 23068673 bytes is 22 × 1024 × 1024 + 1, one byte over 22 MB; it sits between two picks
        // of the small photo in one multi-pick result.
        photos.addItem(new ClipData.Item(Uri.fromFile(sized("big.jpg", 23068673))));
        photos.addItem(new ClipData.Item(Uri.fromFile(small)));
        Intent picked = new Intent();
        picked.setClipData(photos);
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Слишком большое фото", ShadowToast.getTextOfLatestToast());
        // Only one uploading row follows the two history rows, and the refused photo is reported
        // by a toast.
        assertEquals(Arrays.asList("OutcomingImage: [загрузка]"), rows(chat).subList(2, rows(chat).size()));

        // With the permission already granted, the Files item opens the file picker directly, with
        // no permission request.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pick = attach(chat, "Файлы", FilePickerActivity.class);
        FilePickerActivity files = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(files).getNextStartedActivityForResult();
        shadowOf(files).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(sized("big.pdf", 23068673))));
        shadowOf(chat).receiveResult(pick.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        assertEquals("Слишком большой файл", ShadowToast.getTextOfLatestToast());
        // The refused file adds no row, and the small photo's upload finishes afterwards.
        assertEquals(3, rows(chat).size());
        waitUntil("the small photo", () -> "OutcomingImage".equals(last(rows(chat))));
    }

    @Test
    public void aFileIsAskedForWithThePermissionThenUploadedAndSent() throws Exception {
        ChatActivity chat = openGroup("ivanova", 1);
        waitUntil("the history", () -> rows(chat).size() == 2);

        // Without the storage read permission, the Files item requests that permission instead of
        // opening the picker.
        attachItem(chat, "Файлы");
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        int requestCode = shadowOf(chat).getLastRequestedPermission().requestCode;
        chat.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Разрешите чтение файлов с устройства", ShadowToast.getTextOfLatestToast());
        // After a denial, the next activity started for a result is not the file picker.
        assertNotEquals(new ComponentName(chat, FilePickerActivity.class),
                shadowOf(chat).peekNextStartedActivityForResult().intent.getComponent());

        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Once the permission is granted, the same request code leads to the file picker being
        // started for a result.
        ShadowActivity.IntentForResult pick = started(chat, FilePickerActivity.class);
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        File document = new File(StubBackendRule.context().getCacheDir(), "grafik.pdf");
        try (FileOutputStream out = new FileOutputStream(document)) {
            // A few bytes are enough for a file attachment; while uploading, the row shows the
            // name, the file label and the progress bar.
            out.write("%PDF-1.4 график смен".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("OutcomingFile: grafik.pdf | Файл | [загрузка]", last(rows(chat)));

        waitUntil("the sent file", () -> "OutcomingFile: grafik.pdf | Файл".equals(last(rows(chat))) && rows(chat).size() == 3);
        JsonObject stored = last(messages());
        // File messages carry FILE_PREFIX between hashes, then the name, ";" and the upload path.
        assertTrue(stored.get("text").getAsString().startsWith("#" + Utils.FILE_PREFIX + "#grafik.pdf;/uploads/"));

        // The last file record is the one just uploaded, and favourites refer to its id.
        long fileId = last(backend.backend().getStore().all("files")).get("id").getAsLong();
        star(chat).performClick();
        waitUntil("the favourite", () -> favorite(fileId));
        // A second screen built from the same intent reloads the history and shows the star as
        // active from the stored favourite; tapping it there removes the record.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get();
        waitUntil("the history", () -> rows(again).size() == 3);
        assertEquals(R.drawable.fav_star_active, shadowOf(star(again).getDrawable()).getCreatedFromResId());
        star(again).performClick();
        waitUntil("the removed favourite", () -> !favorite(fileId));
    }

    /**
     * Star button of adapter position 0, the newest row; findViewHolderForAdapterPosition only
     * finds holders currently laid out in the list.
     */
    private static ImageView star(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.list);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnFav);
    }

    /**
     * True when the store has a favourite of user 1 for the given file.
     */
    private boolean favorite(long fileId) {
        return backend.backend().getStore().all("favorites").stream()
                .anyMatch(f -> f.get("userId").getAsLong() == 1 && f.get("fileId").getAsLong() == fileId);
    }

    @Test
    public void aPhotoreportIsChosenAndSent() {
        ChatActivity chat = openGroup("ivanova", 1);
        waitUntil("the history", () -> rows(chat).size() == 2);

        // The Photoreports item opens the report list for a result; tapping its first row opens
        // that report, and the report's attach button sets the result that is handed back to the
        // list.
        ShadowActivity.IntentForResult attach = attach(chat, "Фотоотчеты", AttachPhotoreportActivity.class);
        AttachPhotoreportActivity reports = Robolectric.buildActivity(AttachPhotoreportActivity.class, attach.intent).setup().get();
        RecyclerView list = reports.findViewById(R.id.photoreportsRecycler);
        waitUntil("the photoreports", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult open = started(reports, PhotoreportActivity.class);
        PhotoreportActivity report = Robolectric.buildActivity(PhotoreportActivity.class, open.intent).setup().get();
        report.findViewById(R.id.attachButton).performClick();
        shadowOf(reports).receiveResult(open.intent, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        // The list finishes as soon as it gets the report back and passes it on as its own result.
        assertTrue(reports.isFinishing());
        shadowOf(chat).receiveResult(attach.intent, shadowOf(reports).getResultCode(), shadowOf(reports).getResultIntent());

        waitUntil("the sent photoreport", () -> rows(chat).size() == 3);
        assertEquals("OutcomingPhotoreport: ТЦ «Речной» | Фотоотчет", last(rows(chat)));
        // Photoreport messages carry PHOTOREPORT_PREFIX between hashes, then the report id (7 for
        // the first row here) and its title.
        assertTrue(last(messages()).get("text").getAsString().startsWith("#" + Utils.PHOTOREPORT_PREFIX + "#7;ТЦ «Речной»;"));
    }

    @Test
    public void markedMessagesShowByTheirHoldersAndOpen() throws Exception {
        ChatClient petrov = new ChatClient("petrov");
        // Messages built with the Utils constructors are shown by file and photoreport holders
        // instead of text ones.
        petrov.sendMessage(ROOM, Utils.constructFileMessage("akt.pdf", "/uploads/akt.pdf", "f1", "300"));
        petrov.sendMessage(ROOM, Utils.constructPhotoreportMessage("7", "ТЦ «Речной»", "Дмитрий Петров", ""));
        petrov.sendMessage(ROOM, Utils.constructPhotoreportMessage("99", "ТЦ «Речной»", "Дмитрий Петров", ""));
        waitUntil("the messages", () -> messages().size() == 10);
        petrov.close();

        ChatActivity chat = openGroup("ivanova", 1);
        waitUntil("the history", () -> rows(chat).size() == 5);
        // Report 99 is shown with the deleted label, while report 7 shows its title.
        assertEquals(Arrays.asList("IncomingFile: akt.pdf | Файл", "IncomingPhotoreport: ТЦ «Речной» | Фотоотчет",
                "IncomingPhotoreport: ТЦ «Речной» | Фотоотчет удален"), rows(chat).subList(2, 5));

        // Row 2 is the file; tapping it opens a web view whose url ends with the upload path.
        tap(chat, 2);
        WebviewActivity file = nextActivity(chat, WebviewActivity.class);
        assertTrue(file.getIntent().getStringExtra("url").endsWith("/uploads/akt.pdf"));
        tap(chat, 3);
        PhotoreportActivity report = nextActivity(chat, PhotoreportActivity.class);
        // Row 3 opens the report screen with report 7 as a parcelable extra.
        assertEquals(7L, (long) ((PhotoReport) report.getIntent().getParcelableExtra(PhotoreportActivity.PHOTOREPORT_KEY)).getId());
        // Tapping the deleted report starts nothing, so the next started activity is the same
        // object as before the tap.
        Intent before = shadowOf(chat).peekNextStartedActivity();
        tap(chat, 4);
        assertSame(before, shadowOf(chat).peekNextStartedActivity());
    }

    /**
     * A file of the given size in the cache, its bytes left unwritten.
     */
    private static File sized(String name, long size) throws Exception {
        File file = new File(StubBackendRule.context().getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    @Test
    public void photosOpenInTheViewerAtTheTappedOne() throws Exception {
        ChatClient petrov = new ChatClient("petrov");
        // Two photo messages; rows 2 and 3 show them as images with no texts.
        petrov.sendMessage(ROOM, Utils.constructPhotoMessage("/uploads/sklad.png", "p1", "501"));
        petrov.sendMessage(ROOM, Utils.constructPhotoMessage("/uploads/vitrina.png", "p2", "502"));
        waitUntil("the messages", () -> messages().size() == 9);
        petrov.close();

        ChatActivity chat = openGroup("ivanova", 1);
        waitUntil("the history", () -> rows(chat).size() == 4);
        assertEquals(Arrays.asList("IncomingImage", "IncomingImage"), rows(chat).subList(2, 4));
        // Row 3 is the newer photo; the viewer opens at it, and its counter reads "2 из 2",
        // position 2 of the 2 photos.
        tap(chat, 3);
        waitUntil("the viewer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.imageNumText) != null);
        assertEquals("2 из 2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.imageNumText)).getText().toString());
    }

    @Test
    public void theStoragePermissionForADownloadOpensNoFilePicker() throws Exception {
        ChatClient petrov = new ChatClient("petrov");
        petrov.sendMessage(ROOM, Utils.constructPhotoMessage("/uploads/sklad.png", "p1", "501"));
        waitUntil("the message", () -> messages().size() == 8);
        petrov.close();

        ChatActivity chat = openGroup("ivanova", 1);
        waitUntil("the history", () -> rows(chat).size() == 3);
        tap(chat, 2);
        waitUntil("the viewer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload) != null);
        View download = ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload);
        // The first download tap asks for the storage write permission.
        download.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant goes through the screen's permission-result handler; unlike the Files attach
        // path after its grant, it must not open the file picker.
        chat.onRequestPermissionsResult(shadowOf(chat).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotEquals(new ComponentName(chat, FilePickerActivity.class),
                shadowOf(chat).peekNextStartedActivityForResult().intent.getComponent());
        // With the permission held, a second tap starts the download and shows a toast.
        download.performClick();
        assertEquals("Загрузка...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs the app in, then waits through ChatClient.awaitAppLogin for the given user id before
     * building the group chat screen for the room.
     */
    private ChatActivity openGroup(String login, long userId) {
        StubBackendRule.logIn(login);
        ChatClient.awaitAppLogin(backend.backend(), userId);
        return Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.newInstanceForGroup(StubBackendRule.context(), ROOM, "Команда ТЦ «Речной»")).setup().get();
    }

    /**
     * Sends the way a user does: puts the text into the field, then taps the send button.
     */
    private static void send(ChatActivity chat, String text) {
        MessageInput input = chat.findViewById(R.id.input);
        input.getInputEditText().setText(text);
        input.getChildAt(2).performClick();
    }

    /**
     * The chat's rows, oldest first: the holder that shows each and its texts but the time. Each
     * row is bound afresh, so rows scrolled out of sight count too.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> rows(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.list);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        if (adapter == null) {
            return rows;
        }
        // Positions run from the end down to 0 because adapter position 0 is the newest message;
        // with 3 items, positions 2, 1, 0 give oldest to newest.
        for (int position = adapter.getItemCount() - 1; position >= 0; position--) {
            // A fresh holder of the right view type is created and bound for each position,
            // independent of what the list has laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            // The label is the holder's class name without "ViewHolder", so a class named
            // IncomingTextViewHolder gives "IncomingText". Texts follow after ": ", with " | "
            // between them.
            StringBuilder row = new StringBuilder(holder.getClass().getSimpleName().replace("ViewHolder", ""));
            String separator = ": ";
            // A row with no texts is the label alone, as with "OutcomingImage".
            for (String text : texts(holder.itemView, new ArrayList<>())) {
                row.append(separator).append(text);
                separator = " | ";
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * Collects texts depth first in child order. A view that is not VISIBLE, or the time view, is
     * skipped together with all its children. A ProgressBar adds "[загрузка]", and an empty
     * TextView adds nothing.
     */
    private static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || view.getId() == R.id.messageTime) {
            return texts;
        }
        if (view instanceof ProgressBar) {
            texts.add("[загрузка]");
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    /**
     * All records in the stub store's chatMessages collection; tests index them by counts taken
     * before sending.
     */
    private List<JsonObject> messages() {
        return backend.backend().getStore().all("chatMessages");
    }

    /**
     * Builds method-call params in which Booleans stay JSON booleans and anything else becomes a
     * string; ("room-rechnoy/typing", "2", true) gives ["room-rechnoy/typing","2",true].
     */
    private static JsonArray params(Object... values) {
        JsonArray params = new JsonArray();
        for (Object value : values) {
            if (value instanceof Boolean) {
                params.add((Boolean) value);
            } else {
                params.add(String.valueOf(value));
            }
        }
        return params;
    }

    /**
     * JSON text of fields.args, such as ["1",true], compared as a whole string; null for updates
     * without fields.
     */
    private static String args(JsonObject change) {
        return change.has("fields") ? String.valueOf(change.getAsJsonObject("fields").get("args")) : null;
    }

    /**
     * A char array of the given length holds only '\0' characters, and each one is replaced by
     * text, so repeat("я", 3) gives "яяя".
     */
    private static String repeat(String text, int times) {
        return new String(new char[times]).replace("\0", text);
    }

    /**
     * Taps the attach button and the item of its menu.
     */
    private static void attachItem(ChatActivity chat, String item) {
        ((MessageInput) chat.findViewById(R.id.input)).getChildAt(0).performClick();
        // Child 0 of the MessageInput is the attach button, and its menu is the newest dialog.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        // Items are matched by their string form; performItemClick, with no view and the index as
        // both position and id, runs the menu's item listener.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        // An absent item fails the test.
        throw new AssertionError("No item " + item);
    }

    /**
     * Taps the menu item, checks the screen that was started and returns its intent, so the caller
     * can build that screen and later hand its result back.
     */
    private static ShadowActivity.IntentForResult attach(ChatActivity chat, String item, Class<?> screen) {
        attachItem(chat, item);
        return started(chat, screen);
    }

    /**
     * The screen the activity started last, for a result.
     */
    private static ShadowActivity.IntentForResult started(Activity from, Class<?> screen) {
        // Takes the next started-for-result entry off the queue, so each call consumes one; the
        // class name check fails on any other screen.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /**
     * Taps a row, counted from the oldest.
     */
    private static void tap(ChatActivity chat, int row) {
        RecyclerView list = chat.findViewById(R.id.list);
        // A row counted from the oldest is adapter position itemCount - 1 - row; with 5 rows, row
        // 2 is position 2 and row 4 is position 0. Unlike rows, this taps the holder laid out in
        // the list, and idling runs the work the click posts.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1 - row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(JsonObject change) {
        // Updates other than "changed" give "", so startsWith predicates simply see no match.
        if (!"changed".equals(string(change, "msg"))) {
            return "";
        }
        return change.getAsJsonObject("fields").getAsJsonArray("args").get(0).getAsJsonObject().get("msg").getAsString();
    }

    private static <T> T last(List<T> list) {
        // Returns null for an empty list instead of throwing.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }


    /**
     * Returns null when the key is absent, so equals calls on a literal simply find no match.
     */
    private static String string(JsonObject message, String key) {
        return message.has(key) ? message.get(key).getAsString() : null;
    }
}
