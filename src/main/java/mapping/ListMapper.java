package mapping;

import java.util.ArrayList;
import java.util.List;

public abstract class ListMapper<InputType, ReturnType> implements Converter<InputType, ReturnType> {

    /**
     * Keeps the input order and size. An empty list gives an empty list, and a null list throws
     * NullPointerException.
     */
    public List<ReturnType> convertAll(List<InputType> models) {
        List<ReturnType> converted = new ArrayList<>();
        for (InputType model : models) {
            converted.add(convert(model));
        }
        return converted;
    }

}
