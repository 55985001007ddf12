/*
 * Turns an ordered list of statuses into timeline rows, each with a title, a formatted timestamp
 * and colours for the text, dot and connecting line. Statuses with a set time get the darker dot
 * and the given accent line, while unset ones get muted colours. Row i always matches status i,
 * which lets the loop recolour the line of the previous row.
 */
package mappers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.core.DateFormatter;
import items.PartnershipDocumentItem;
import ru.torlenia.R;
import ru.torlenia.models.telvatix.BaseStatus;

public class StatusTimelineBuilder {

    private final Context context;

    public StatusTimelineBuilder(Context context){
        this.context = context;
    }


    /**
     * colorInt is used as a resolved colour value and applied to the lines of set statuses. An
     * empty input list gives an empty result.
     */
    public List<PartnershipDocumentItem> buildTimeline (List<BaseStatus> baseStatuses, int colorInt){

        List<PartnershipDocumentItem> partnershipDocumentItems = new ArrayList<>();

        for (int i = 0; i < baseStatuses.size(); i++) {
            BaseStatus baseStatus = baseStatuses.get(i);

            int dotColor = 0;
            int lineColor = 0;
            String timeStamp = null;
            int textColor = 0;

            // A null time leaves the timestamp null, so the row shows no time.
            if(baseStatus.getSetAt() != null){

                timeStamp = DateFormatter.format(baseStatus.getSetAt(), "dd MMMM yyyy, HH:mm");
                dotColor = androidx.core.content.ContextCompat.getColor(context, R.color.on_surface_1);
                textColor = androidx.core.content.ContextCompat.getColor(context, R.color.on_surface_4);

                // the previous set status gets its connecting line in the given color
                if(i > 0 && baseStatuses.get(i - 1 ).getSetAt() != null){
                    partnershipDocumentItems.get(i - 1).setLineColor(colorInt);
                }

                // For example, with statuses set, set, unset, rows 0 and 1 both get the accent
                // line and row 2 gets the muted colour.
                lineColor = colorInt;

            } else{

                dotColor = androidx.core.content.ContextCompat.getColor(context, R.color.on_surface_3);
                textColor = androidx.core.content.ContextCompat.getColor(context, R.color.on_surface_4);
                // Unset rows draw their line in the same muted colour as their text.
                lineColor = textColor;

            }

            partnershipDocumentItems.add(new PartnershipDocumentItem(baseStatus.getTitle(), timeStamp, textColor, lineColor, dotColor));

        }

        return partnershipDocumentItems;
    }


}
