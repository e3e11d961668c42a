/*
 * A one-argument Kotlin function object that, when invoked, sends the held fragment to its
 * document collection screen and returns Unit.
 */
package app.documentation.tasks;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.belbezo.evc.android.ui.main.documentation.DocumentationFragment;

public final class DocumentationFilterListener extends Lambda implements Function1 {
  public final DocumentationFragment fragment;

  public DocumentationFilterListener(DocumentationFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object o) {
    ((Boolean) o).booleanValue();
    fragment.navigateToDocumentationCollection();
      return Unit.INSTANCE;
  }
}
