/*
 * Event type that carries a DataWrapperResponse of ElsThesaurusSectionsResponse through the
 * generic BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.ElsThesaurusSectionsResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class ElsThesaurusSectionsEvent extends BaseResponseEvent<DataWrapperResponse<ElsThesaurusSectionsResponse>> {}
