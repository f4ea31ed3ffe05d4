package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.activity.DisciplineDetailActivity;
import com.dalbenia.velankannigroupofschools.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private static RecyclerView loadedList(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        assertTrue(TestApp.waitFor(() -> list.getAdapter() != null));
        TestApp.idle();
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void disciplineIncidentsAndAnIncidentsDetails() {
        Activity discipline = TestApp.open("parent01", "Discipline");
        RecyclerView incidents = loadedList(discipline);
        assertEquals(2, incidents.getAdapter().getItemCount());
        View uniform = incidents.getLayoutManager().findViewByPosition(0);
        assertEquals("Uniform", text(uniform, R.id.title_tv));
        uniform.findViewById(R.id.view_details_bt).performClick();
        Activity detail = TestApp.next(discipline);
        assertTrue(detail instanceof DisciplineDetailActivity);
        assertEquals("Uniform", detail.getTitle().toString());
        RecyclerView entries = loadedList(detail);
        assertEquals(2, entries.getAdapter().getItemCount());
        View first = entries.getLayoutManager().findViewByPosition(0);
        assertEquals("02-12-2026 02:05 PM", text(first, R.id.date_tv));
        assertEquals("Warned; the card is to be worn daily", text(first, R.id.desc_tv));
        View second = entries.getLayoutManager().findViewByPosition(1);
        assertEquals("02-12-2026", text(second, R.id.date_tv));
        assertEquals(View.GONE, second.findViewById(R.id.remarks_ll).getVisibility());
    }

    @Test
    public void teachersAnecdotes() {
        Activity anecdotal = TestApp.open("parent01", "Anecdotal");
        ListView list = (ListView) ((ViewGroup) anecdotal.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(TestApp.waitFor(() -> list.getAdapter() != null));
        List<View> anecdotes = TestApp.rows(list.getAdapter(), list);
        assertEquals(2, anecdotes.size());
        assertEquals("Helped a classmate", text(anecdotes.get(0), R.id.txv_anecdote_name));
        assertEquals("By Mrs. Lata Rao at 07-12-2026", text(anecdotes.get(0), R.id.txv_details));
    }

    @Test
    public void certificatesOpenAsPictureOrDocument() {
        Activity certificates = TestApp.open("parent01", "Certificates");
        RecyclerView list = loadedList(certificates);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.txv_view).performClick();
        Intent picture = shadowOf(certificates.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("Sports Certificate", picture.getStringExtra("Title"));
        assertEquals("http://127.0.0.1:8089/files/photo4.png", picture.getStringExtra("URL"));
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.txv_view).performClick();
        Intent document = shadowOf(certificates.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        assertEquals("http://127.0.0.1:8089/files/circular.pdf", document.getDataString());
    }
}
