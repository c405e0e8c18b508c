/*
 * Does nothing: the constructor accepts an activity and a word list and keeps neither.
 */
package com.talrirex.tamil_learning.adapter;

import com.talrirex.tamil_learning.activities.InfoView1Activity;

import java.util.ArrayList;

public class CustomAdapter {

    public CustomAdapter(InfoView1Activity infoView1Activity, ArrayList<String> wordsList) {
    }
}
