/*
 * Calls the two broadcast receivers directly with hand-made intents and checks their effects
 * through Robolectric's shadows. It looks at the activity started on boot, the storage folder set
 * on mount and the toast shown on eject.
 */
package com.oblafen.sitetv.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.oblafen.sitetv.MainActivity;
import com.oblafen.sitetv.util.FilePath;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootStartsTheBoardInANewTask() {
        // The receiver is called directly, with no registration, so only its onReceive logic is
        // exercised.
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // A receiver's context is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK to
        // start one from it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Other actions start nothing: the queue of started activities was emptied by the read
        // above, so any entry now would come from this call.
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mountedStorageBecomesTheAppFolderAndUnmountToasts() {
        new USBReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/usb")));

        // STORAGE does not take the path carried by the intent; it becomes the app's first
        // external files folder.
        assertEquals(app.getExternalFilesDirs(null)[0].getAbsolutePath(), FilePath.STORAGE);
        assertTrue(new File(FilePath.STORAGE, "trace").isDirectory());

        new USBReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///mnt/usb")));
        // Ejecting media is reported only by this toast; the text must match the receiver's
        // exactly.
        assertEquals("No services information detected !", ShadowToast.getTextOfLatestToast());
    }
}
