package repository

import kotlinx.coroutines.flow.Flow
import ru.torlenia.models.Association

/**
 * Medical associations list, implemented by AssociationsRepositoryImpl.
 */
interface AssociationsRepository {

    /**
     * Emits null when the server sends no data.
     */
    fun getAssociations(): Flow<List<Association>?>
}
