package app.folder.option;

/**
 * Has no state or methods. FolderOptionViewModel receives it as mapper.
 */
public final class FolderOptionMapper {
    public FolderOptionMapper() {
    }
}
