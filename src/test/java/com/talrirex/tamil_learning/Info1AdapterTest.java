package com.talrirex.tamil_learning;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrirex.tamil_learning.activities.InfoView1Activity;
import com.talrirex.tamil_learning.adapter.Info1Adapter;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class Info1AdapterTest extends AppTestSupport {

    @Test
    public void bindsEachOfWords1IntoItsOwnGridCell() {
        InfoView1Activity card = card(InfoView1Activity.class, "10ட");
        Info1Adapter adapter = new Info1Adapter(card, Arrays.asList("டம்", "டை", "டு"), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), BASE_URL);
        assertEquals(3, adapter.getItemCount());

        Info1Adapter.InfoViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(card), 0);
        assertEquals(R.id.word, holder.itemView.getId());
        adapter.onBindViewHolder(holder, 2);
        assertEquals("டு", ((TextView) holder.itemView).getText().toString());
    }
}
