package com.lorlanor.sessionvisitcheck.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.activities.MainActivity;

import org.junit.Test;

public class AnalyticsFragmentTest extends AppTest {

    @Test
    public void tableHasAHeaderAndARowPerCheckIn() throws InterruptedException {
        loggedIn();
        MainActivity main = launch();
        checkIn(main, "QR1001");
        checkIn(main, "QR1002");

        RecyclerView table = show(main, R.id.navigation_analytics).getView().findViewById(R.id.recyclerViewDeliveryProductList);
        waitFor(() -> table.getAdapter() != null);
        assertEquals(3, table.getAdapter().getItemCount());
        table.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 2000, 2000);

        assertEquals("S NO", cell(table, 0, R.id.tv_sr));
        assertEquals("1", cell(table, 1, R.id.tv_sr));
        assertEquals("Carla Diaz", cell(table, 1, R.id.tv_full_name));
        assertEquals("Patel", cell(table, 2, R.id.tv_last_name));
        assertEquals("Anna Staff", cell(table, 2, R.id.etUserName));
    }

    private static String cell(RecyclerView table, int row, int column) {
        return ((TextView) table.getChildAt(row).findViewById(column)).getText().toString();
    }
}
