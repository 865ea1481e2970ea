package com.evrivex.pandaski.ui.activity_home;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static com.evrivex.pandaski.AppTest.nextStarted;
import static com.evrivex.pandaski.AppTest.open;
import static com.evrivex.pandaski.AppTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the home sub-screen tests: the laid-out row of a list, a photo picked in the gallery. */
final class Rows {
    private Rows() {
    }

    /** The view of the list's row at the adapter position, laid out as on a tall screen. */
    static View row(RecyclerView rv, int position) {
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    /** Taps the "+" cell of a photo grid (its last cell). */
    static void tapAddCell(RecyclerView grid) {
        find(row(grid, grid.getAdapter().getItemCount() - 1), TextView.class, "+").performClick();
    }

    /**
     * A photo lies in the device's Pictures folder; the gallery the host just opened shows it, the user
     * ticks it and taps done, and the host gets the gallery's answer.
     */
    static String pickPhoto(Activity host) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "slope.png");
        Files.copy(new File("stubs/standin/server/seed/files/topic1.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent ask = nextStarted(host);
        Activity gallery = open(ask);
        GridView grid = find(gallery.getWindow().getDecorView(), GridView.class, null);
        // Cell 0 is the camera; the photos follow.
        grid.performItemClick(null, 1, 1);
        find(gallery.getWindow().getDecorView(), TextView.class, "完成").performClick();
        shadowOf(host).receiveResult(ask, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        return photo.getAbsolutePath();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type, String textStart) {
        if (type.isInstance(v) && (textStart == null || ((TextView) v).getText().toString().startsWith(textStart))) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, textStart);
                if (found != null) return found;
            }
        }
        return null;
    }
}
