package ru.torlenia;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The screens' data bindings: each binding layout is bound by the app's mapper to its class. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplCalcScratchTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyBindingLayoutInflatesToItsBinding() throws Exception {
        List<String> failed = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            int layoutId = field.getInt(null);
            // activity_profile_edit (and the partial_profile_edit it includes) is only inflated plainly, never bound
            if (!rootTag(layoutId).startsWith("layout") || field.getName().matches("(activity|partial)_profile_edit")) continue;
            try {
                if (DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false) == null) {
                    failed.add(field.getName() + ": no binding");
                }
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test(expected = IllegalArgumentException.class)
    public void viewOfAnotherLayoutIsRejected() {
        View apri = LayoutInflater.from(context).inflate(R.layout.calc_apri, null);
        new DataBinderMapperImpl().getDataBinder(null, apri, R.layout.calc_basfi);
    }

    private String rootTag(int layoutId) throws Exception {
        XmlResourceParser parser;
        try {
            parser = context.getResources().getLayout(layoutId);
        } catch (android.content.res.Resources.NotFoundException e) {
            return ""; // a library layout kept for another configuration only (e.g. layout-land)
        }
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        String tag = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
        return tag == null ? "" : tag;
    }
}
