/*
 * A plain holder of the analysis screen's views. It inflates and finds nothing, so it is correct
 * only if the caller passes each view in the matching parameter slot. Several parameters share a
 * type, so swapping two of them still compiles. Fields are public and final, set once in the
 * constructor, and getRoot returns the FrameLayout passed as root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The tracked-numbers screen (layout activity_analysis). AnalysisActivity looks the views up itself and
 * passes them in this order.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot; under the ViewBinding contract it is the outermost view of the layout.
     */
    public final FrameLayout root;
    public final LinearLayout activeModeKeyboard;
    public final LinearLayout setting;
    public final ImageView premium;
    public final ImageView calendar;
    /**
     * There are three day layouts but four day texts; they are independent fields, not paired by
     * index.
     */
    public final LinearLayout dayLayout1;
    public final LinearLayout dayLayout2;
    public final LinearLayout dayLayout3;
    public final TextView dayText1;
    public final TextView dayText2;
    public final TextView dayText3;
    public final TextView dayText4;
    /**
     * Stats layouts and stats texts are separate fields; the constructor links no text to a
     * layout.
     */
    public final LinearLayout statsLayout1;
    public final LinearLayout statsLayout3;
    public final LinearLayout statsLayout4;
    /**
     * Both charts share the LineChart type, so which is which rests only on the caller's argument
     * order.
     */
    public final LineChart lineChart;
    public final LineChart graphZoom;
    public final LinearLayout onlineLayout1;
    public final TextView onlineText1;
    public final TextView onlineText2;
    public final LinearLayout onlineLayout2;
    public final TextView onlineText3;
    public final TextView onlineText4;
    public final TextView tvNumberLabel1;
    public final TextView tvNumberLabel2;
    public final TextView statsText1;
    public final TextView statsText2;
    public final TextView statsText3;
    public final TextView statsText4;
    public final LinearLayout numbersLayout;

    /**
     * There are no null checks: a view the caller could not find is stored as null and fails only
     * when that field is used.
     */
    public ActivityMainBinding(FrameLayout root, LinearLayout activeModeKeyboard, LinearLayout setting, ImageView premium, ImageView calendar,
            LinearLayout dayLayout1, LinearLayout dayLayout2, LinearLayout dayLayout3,
            TextView dayText1, TextView dayText2, TextView dayText3, TextView dayText4,
            LinearLayout statsLayout1, LinearLayout statsLayout3, LinearLayout statsLayout4,
            LineChart lineChart, LineChart graphZoom, LinearLayout onlineLayout1, TextView onlineText1, TextView onlineText2,
            LinearLayout onlineLayout2, TextView onlineText3, TextView onlineText4, TextView tvNumberLabel1, TextView tvNumberLabel2,
            TextView statsText1, TextView statsText2, TextView statsText3, TextView statsText4, LinearLayout numbersLayout) {
        // Assignments follow the parameter order one to one. Adding a view needs a field, a
        // parameter and an assignment here, and the caller's argument list must change in step.
        this.root = root;
        this.activeModeKeyboard = activeModeKeyboard;
        this.setting = setting;
        this.premium = premium;
        this.calendar = calendar;
        this.dayLayout1 = dayLayout1;
        this.dayLayout2 = dayLayout2;
        this.dayLayout3 = dayLayout3;
        this.dayText1 = dayText1;
        this.dayText2 = dayText2;
        this.dayText3 = dayText3;
        this.dayText4 = dayText4;
        this.statsLayout1 = statsLayout1;
        this.statsLayout3 = statsLayout3;
        this.statsLayout4 = statsLayout4;
        this.lineChart = lineChart;
        this.graphZoom = graphZoom;
        this.onlineLayout1 = onlineLayout1;
        this.onlineText1 = onlineText1;
        this.onlineText2 = onlineText2;
        this.onlineLayout2 = onlineLayout2;
        this.onlineText3 = onlineText3;
        this.onlineText4 = onlineText4;
        this.tvNumberLabel1 = tvNumberLabel1;
        this.tvNumberLabel2 = tvNumberLabel2;
        this.statsText1 = statsText1;
        this.statsText2 = statsText2;
        this.statsText3 = statsText3;
        this.statsText4 = statsText4;
        this.numbersLayout = numbersLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
