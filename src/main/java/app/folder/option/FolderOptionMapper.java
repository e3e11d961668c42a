package app.folder.option;

/**
 * Has no state or methods. FolderOptionViewModel2 receives it as mapper.
 */
public final class FolderOptionMapper {
    public FolderOptionMapper() {
    }
}
