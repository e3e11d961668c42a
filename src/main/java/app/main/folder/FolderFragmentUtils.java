package app.main.folder;

/**
 * Declares no members, so it holds no state and no helpers.
 */
public final class FolderFragmentUtils
{
}
