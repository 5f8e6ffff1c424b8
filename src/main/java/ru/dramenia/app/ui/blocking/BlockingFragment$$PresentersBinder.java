/*
 * Connects BlockingFragment's presenter field to Moxy. getPresenterFields returns a list with a
 * single PresenterBinder. Its providePresenter asks the fragment to build a BlockingPresenter, and
 * bind writes the presenter that Moxy passes in back into the fragment's presenter field.
 */
package ru.dramenia.app.ui.blocking;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import org.jetbrains.annotations.NotNull;

import ru.dramenia.app.presentation.blocking.BlockingPresenter;

/**
 * {@link moxy.PresenterBinder} for {@link ru.dramenia.app.ui.blocking.BlockingFragment}.
 */
public class BlockingFragment$$PresentersBinder extends moxy.PresenterBinder<ru.dramenia.app.ui.blocking.BlockingFragment> {
  @NotNull
  @Override
  public List<PresenterField<? super ru.dramenia.app.ui.blocking.BlockingFragment>> getPresenterFields(
      ) {
    ArrayList<PresenterField<? super ru.dramenia.app.ui.blocking.BlockingFragment>> presenters = new ArrayList<PresenterField<? super ru.dramenia.app.ui.blocking.BlockingFragment>>(1);
    presenters.add(new PresenterBinder());
    return presenters;
  }

  /**
   * Presenter binder, for {@link ru.dramenia.app.ui.blocking.BlockingFragment#presenter} field.
   */
  public class PresenterBinder extends PresenterField<ru.dramenia.app.ui.blocking.BlockingFragment> {
    public PresenterBinder() {
      // Registers the field under the tag "presenter", with a null second argument and
      // BlockingPresenter as its presenter class.
      super("presenter", null, BlockingPresenter.class);
    }

    @Override
    public void bind(@NotNull ru.dramenia.app.ui.blocking.BlockingFragment target,
        @NotNull MvpPresenter presenter) {
      // The direct assignment relies on the field behind the lateinit property being visible. A
      // presenter of any other class would throw ClassCastException here.
      target.presenter = (BlockingPresenter) presenter;
    }

    @NotNull
    @Override
    public MvpPresenter<?> providePresenter(
        @NotNull ru.dramenia.app.ui.blocking.BlockingFragment target) {
      // Creation is delegated to the fragment's annotated providePresenter, which resolves the
      // presenter from a Toothpick scope.
      return target.providePresenter();
    }
  }
}
