/*
 * Drives the confirm button of AddBillActivity through its required-field checks in order (name,
 * amount, due date), then the date picker, then a create and an edit submission. Failed checks
 * only toast and send nothing. A valid form posts its fields as a form body and finishes the
 * screen, and a create also sets BillFragment.needRefresh. Results are read from the toasts and
 * from the recorded request.
 */
package com.calteto.app.ui;

import android.content.Intent;
import android.widget.TextView;

import com.calteto.app.AppTest;
import com.calteto.app.R;
import com.calteto.app.bean.BillItem;
import com.calteto.app.fragment.BillFragment;
import com.calteto.app.widget.wheel.WheelView;
import com.google.gson.Gson;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.*;

public class AddBillActivityTest extends AppTest {
    private AddBillActivity screen;

    private TextView view(int id) {
        return screen.findViewById(id);
    }

    /**
     * Taps the title's right button, runs pending work and returns the latest toast, so each
     * validation step reports which field is missing.
     */
    private String confirm() {
        view(R.id.tvTitleRight).performClick();
        idle();
        return toast();
    }

    @Test
    public void checksCreatesAndEdits() throws Exception {
        screen = launch(AddBillActivity.class);
        // The amount summary shows 0.0 while empty and two decimals once typed: 120 becomes
        // 120.00.
        assertEquals("0.0", view(R.id.need_pay_amount).getText().toString());
        assertEquals("请输入名称", confirm());
        view(R.id.bill_name).setText("bank");
        assertEquals("请输入待还金额", confirm());
        view(R.id.bill_amount).setText("120");
        assertEquals("120.00", view(R.id.need_pay_amount).getText().toString());
        assertEquals("请输入截止日期", confirm());
        // None of the failed checks reached the server.
        assertEquals(0, server.getRequestCount());
        // The picker opens at today; submitting sets the date.
        view(R.id.bill_time).performClick();
        Calendar now = Calendar.getInstance();
        // The wheels hold zero-based offsets. The year item is the year minus 1900 (2024 gives
        // 124), the month is Calendar's zero-based month, and the day item is the day minus one.
        assertEquals(now.get(Calendar.YEAR) - 1900, ((WheelView) screen.findViewById(R.id.year)).getCurrentItem());
        assertEquals(now.get(Calendar.MONTH), ((WheelView) screen.findViewById(R.id.month)).getCurrentItem());
        assertEquals(now.get(Calendar.DAY_OF_MONTH) - 1, ((WheelView) screen.findViewById(R.id.day)).getCurrentItem());
        screen.findViewById(R.id.btnSubmit).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());
        assertEquals(today, view(R.id.bill_time).getText().toString());
        // The static is reset so that the true value below proves this create set it.
        BillFragment.needRefresh = false;
        answer("null");
        confirm();
        RecordedRequest create = request();
        // The body sends money as typed ("120"), not the formatted summary, and sends the date as
        // yyyy-MM-dd.
        assertEquals("/bill/create siteName=bank&money=120&repaymentDate=" + today,
                create.getPath() + " " + create.getBody().readUtf8());
        assertTrue(screen.isFinishing());
        assertTrue(BillFragment.needRefresh);
        // Edit sends the bill's id with its fields.
        BillItem bill = new Gson().fromJson("{\"id\":5,\"siteName\":\"s\",\"money\":9,\"repaymentDate\":0}", BillItem.class);
        screen = launch(AddBillActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddBillActivity.class).putExtra("data", bill));
        answer("null");
        confirm();
        // An edit puts the id first, followed by the same fields a create sends.
        assertEquals("id=5&siteName=s&money=9&repaymentDate=" + new SimpleDateFormat("yyyy-MM-dd").format(0L),
                request().getBody().readUtf8());
        assertTrue(screen.isFinishing());
    }
}
