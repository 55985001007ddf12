package mapping;

/**
 * @param <InputType> Входной тип данных.
 * @param <ReturnType> Тип данных на выходе.
 */
public interface Converter<InputType, ReturnType> {

    /**
     * Maps one input value to one output value. ListMapper applies it to each element.
     */
    ReturnType convert(InputType rawData);

}
