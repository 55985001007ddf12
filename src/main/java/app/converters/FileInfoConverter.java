/*
 * Maps a local File to a FileInfo that pairs a newly generated id from UuidGenerator with the
 * value FileUtils.map gives for that file.
 */
package app.converters;

import app.core.FileUtils;
import app.core.UuidGenerator;

import java.io.File;

import mapping.ListMapper;
import ru.torlenia.models.FileInfo;

/**
 * Конвертирует локальный файл в FileInfo
 */
public class FileInfoConverter extends ListMapper<File, FileInfo> {
	private final FileUtils mapper;

	public FileInfoConverter(FileUtils mapper) {
		this.mapper = mapper;
	}

	@Override
	public FileInfo map(File source) {
		return new FileInfo(UuidGenerator.generateUuid(), mapper.map(source));
	}
}
