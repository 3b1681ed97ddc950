/*
 * Builds its layout in code on creation: a vertical LinearLayout with a header line above a
 * full-width chart 600 pixels high. The header joins the name, the phone and the formatted online
 * time with two spaces, and the chart is added with no data set on it.
 */
package com.app.corelog.ui.analysis.analysisList

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import document.Session

/**
 * The enlarged graph: the person's name and phone with the online time of the sessions shown,
 * above the chart.
 */
class GraphViewWindow(
    context: Context,
    private val sessions: ArrayList<Session>,
    private val name: String,
    private val phone: String
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "$name  $phone  ${AnalysisActivity.formatDuration(sessions)}" })
            addView(LineChart(context), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600))
        })
    }
}
