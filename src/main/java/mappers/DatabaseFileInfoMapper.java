/*
 * Turns a database file description into a download option with a title and an HTML description of
 * traffic and storage needs. Sizes are shown in whole megabytes, rounded down.
 */
package mappers;

import mapping.ListMapper;
import optionitems.DatabaseFileItem;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import ru.torlenia.models.vidal.DatabaseFileType;

public class DatabaseFileInfoMapper extends ListMapper<DatabaseFileInfo, DatabaseFileItem> {
  @Override
  public DatabaseFileItem map(DatabaseFileInfo databaseFileInfo) {
    DatabaseFileItem item = null;

    if (databaseFileInfo.getDatabaseFileType() == DatabaseFileType.db) {
      // Bytes are converted to megabytes and floored. For example, 5,767,168 bytes gives 5.5 and
      // then 5.
      int size = (int) Math.floor(databaseFileInfo.getSize() / 1024f / 1024f);
      String description = String.format("Потребуется  <b>%s Мб</b> интернет-трафика и " +
          " <b>%s Мб</b> свободного места на устройстве", size, size);
      item = new DatabaseFileItem(databaseFileInfo, "Загрузить базу данных целиком", description);
    } else if (databaseFileInfo.getDatabaseFileType() == DatabaseFileType.db_archive) {
      int arcSize = (int) Math.floor(databaseFileInfo.getSize() / 1024f / 1024f);
      // Traffic uses getSize alone, while the free space shown adds getArchivedSize to it. For
      // example, 10 Mb and 40 Mb give 10 and 50.
      int size = (int) Math.floor(databaseFileInfo.getArchivedSize() / 1024f / 1024f);
      String description = String.format("Потребуется  <b>%s Мб</b> интернет-трафика и " +
          "  <b>%s Мб</b> свободного места на устройстве", arcSize, arcSize + size);
      item = new DatabaseFileItem(databaseFileInfo, "Загрузить архив с базой данных", description);
    }

    // Stays null for any other file type, so callers receive a null item in that case.
    return item;
  }
}
