/*
 * Checks how AttachmentDownloadHelper picks a save path and decides whether an attachment can be
 * downloaded, for image, video and file attachments and each download type. Both tests are tables
 * of cases. Save paths sit in the app's files directory under nim/image, nim/video or nim/file,
 * named by md5. Thumbnails and video covers are named thumb_ plus the md5 plus .png.
 */
package com.netease.nimlib.v2.cache.download.attachment;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.storage.enums.V2NIMDownloadAttachmentType;
import com.netease.nimlib.sdk.v2.storage.params.V2NIMDownloadMessageAttachmentParams;
import com.netease.nimlib.v2.message.model.attachment.NimFileAttachment;
import com.netease.nimlib.v2.message.model.attachment.NimFileAttachment.Image;
import com.netease.nimlib.v2.message.model.attachment.NimFileAttachment.Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AttachmentDownloadHelperTest {
    private static final V2NIMDownloadAttachmentType SOURCE = V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE;
    private static final V2NIMDownloadAttachmentType THUMB = V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_THUMBNAIL;
    private static final V2NIMDownloadAttachmentType COVER = V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_VIDEO_COVER;

    private File files;

    @Before
    public void init() {
        NimCore.init(RuntimeEnvironment.getApplication(), "key");
        // Expected paths are built from this directory, so they match whatever directory
        // Robolectric supplies.
        files = RuntimeEnvironment.getApplication().getFilesDir();
    }

    private static AttachmentDownloadHelper helper(V2NIMMessageAttachment attachment, V2NIMDownloadAttachmentType type, String saveAs) {
        return new AttachmentDownloadHelper(new V2NIMDownloadMessageAttachmentParams(attachment, type, null, "c1", saveAs));
    }

    @Test
    public void savePath() throws Exception {
        File local = new File(files, "local.jpg");
        // The file must exist: an existing local path is returned as it is, while a missing one
        // such as /missing.jpg is passed over.
        local.createNewFile();
        // The precedence runs like this: an explicit saveAs wins; then an existing local path for
        // SOURCE or a null type; otherwise the md5 path. THUMB ignores even an existing local
        // file. A leading dot on the ext is optional (".jpg" and "pdf" both work), and an empty
        // md5 gives an empty path.
        Object[][] cases = {
                {new Image(null, "ab12", "http://h/1", ".jpg", null), SOURCE, "/sdcard/x.jpg", "/sdcard/x.jpg"},
                {new Image(local.getPath(), "ab12", "http://h/1", ".jpg", null), null, null, local.getPath()},
                {new Image("/missing.jpg", "ab12", "http://h/1", ".jpg", null), SOURCE, null, new File(files, "nim/image/ab12.jpg").getPath()},
                {new Image(local.getPath(), "ab12", "http://h/1", ".jpg", null), THUMB, null, new File(files, "nim/image/thumb_ab12.png").getPath()},
                {new Video(null, "cd34", "http://h/2", "mp4", null), COVER, null, new File(files, "nim/video/thumb_cd34.png").getPath()},
                {new NimFileAttachment(null, "ef56", "http://h/3", "pdf", null), SOURCE, null, new File(files, "nim/file/ef56.pdf").getPath()},
                {new Image(null, "", "http://h/1", ".jpg", null), SOURCE, null, ""},
        };
        for (Object[] c : cases) {
            // The expected path doubles as the failure label.
            assertEquals(String.valueOf(c[3]), c[3], helper((V2NIMMessageAttachment) c[0], (V2NIMDownloadAttachmentType) c[1], (String) c[2]).getSavePath());
        }
    }

    @Test
    public void isDownloadable() {
        // A lambda attachment that is none of the file kinds, so neither download type applies to
        // it.
        V2NIMMessageAttachment text = () -> "{}";
        // Downloading needs a non-empty URL and md5, plus a type the kind supports. Images allow
        // thumbnails, covers are only for videos, and plain files get no thumbnail.
        Object[][] cases = {
                {new Image(null, "ab12", "http://h/1", ".jpg", null), THUMB, true},
                {new Image(null, "ab12", "", ".jpg", null), SOURCE, false},
                {new Image(null, "", "http://h/1", ".jpg", null), SOURCE, false},
                {new NimFileAttachment(null, "ef56", "http://h/3", "pdf", null), THUMB, false},
                {new Image(null, "ab12", "http://h/1", ".jpg", null), COVER, false},
                {new Video(null, "cd34", "http://h/2", "mp4", null), COVER, true},
                {text, SOURCE, false},
        };
        for (Object[] c : cases) {
            assertEquals(String.valueOf(c[0]) + c[1], c[2], helper((V2NIMMessageAttachment) c[0], (V2NIMDownloadAttachmentType) c[1], null).isDownloadable());
        }
        // A helper built with null parameters reports false instead of throwing.
        assertEquals(false, new AttachmentDownloadHelper(null).isDownloadable());
    }
}
