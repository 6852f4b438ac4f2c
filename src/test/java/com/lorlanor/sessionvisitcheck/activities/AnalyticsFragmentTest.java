/*
 * Checks the analytics screen's table of the staff user's check-ins, and that a failed load
 * survives the user leaving the screen. Each test starts logged in as the shared test user; the
 * table test first checks in two codes through the scan screen, so the server holds two rows for
 * that user.
 */
package com.lorlanor.sessionvisitcheck.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.activities.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

import stubs.VendorApiStub;

public class AnalyticsFragmentTest extends AppTest {

    /**
     * One header row plus one row per check-in: two check-ins give an item count of 3.
     */
    @Test
    public void tableHasAHeaderAndARowPerCheckIn() throws InterruptedException {
        loggedIn();
        MainActivity main = launch();
        checkIn(main, "QR1001");
        checkIn(main, "QR1002");

        RecyclerView table = show(main, R.id.navigation_analytics).getView().findViewById(R.id.recyclerViewDeliveryProductList);
        waitFor(() -> table.getAdapter() != null);
        assertEquals(3, table.getAdapter().getItemCount());
        // A 2000 by 2000 pixel layout attaches all three rows as children, so cell can read them
        // by child index.
        table.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 2000, 2000);

        assertEquals("S NO", cell(table, 0, R.id.tv_sr));
        assertEquals("1", cell(table, 1, R.id.tv_sr));
        assertEquals("Carla Diaz", cell(table, 1, R.id.tv_full_name));
        assertEquals("Patel", cell(table, 2, R.id.tv_last_name));
        assertEquals("Anna Staff", cell(table, 2, R.id.etUserName));

        // Scrolling one row at a time through a one-pixel window hands the header's holder on to a data row
        table.setItemViewCacheSize(0);
        // With a one-pixel-high window each pass leaves just the scrolled-to row attached, so
        // after the loop child 0 is adapter position 2, whose serial reads 2.
        for (int row = 0; row < 3; row++) {
            table.scrollToPosition(row);
            table.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
            table.layout(0, 0, 2000, 1);
        }
        assertEquals("2", cell(table, 0, R.id.tv_sr));
        // The row now showing must not have white name text, whatever holder it was given.
        assertNotEquals(Color.WHITE, ((TextView) table.getChildAt(0).findViewById(R.id.tv_full_name)).getCurrentTextColor());
    }

    /**
     * The test taps away before the 500 answer is delivered, and the analytics progress bar must
     * still reach GONE within waitFor's roughly ten seconds.
     */
    @Test
    public void leavingBeforeAnErrorAnswerDoesNotCrash() throws IOException, InterruptedException {
        // In the stub's place, a server that answers every call with an error
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), VendorApiStub.PORT), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        loggedIn();
        MainActivity main = launch();
        View progressBar = showNow(main, R.id.navigation_analytics).getView().findViewById(R.id.progressBar);
        showNow(main, R.id.navigation_dashboard);
        waitFor(() -> progressBar.getVisibility() == View.GONE);
    }

    /**
     * row is an index among attached children, not an adapter position.
     */
    private static String cell(RecyclerView table, int row, int column) {
        return ((TextView) table.getChildAt(row).findViewById(column)).getText().toString();
    }
}
