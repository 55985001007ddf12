/*
 * Adapts a one-item map function to the Converter interface and applies it across lists. convert
 * forwards to map, and mapList and convertAll build a new ArrayList in input order.
 */
package mapping;

import java.util.ArrayList;
import java.util.List;

public abstract class ListMapper<InputType, ReturnType> implements Converter<InputType, ReturnType> {

    public abstract ReturnType map(InputType model);

    @Override
    public ReturnType convert(InputType model) {
        return map(model);
    }

    public List<ReturnType> mapList(List<InputType> models) {
        return convertAll(models);
    }

    public List<ReturnType> convertAll(List<InputType> models) {
        List<ReturnType> converted = new ArrayList<>();
        // A null list throws here, and an empty one yields an empty list; for example, [a, b]
        // gives [map(a), map(b)].
        for (InputType model : models) {
            converted.add(convert(model));
        }
        return converted;
    }

}
