package kz.calsavo.app.ui.main.home

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kz.calsavo.app.databinding.FragmentHomeBinding

/**
 * Создаёт [FragmentHomeBinding] из корневого представления фрагмента.
 */
class HomeFragmentViewBinding : (Fragment) -> ViewBinding {
  /**
   * Привязывает представление фрагмента к соответствующей разметке.
   *
   * @param fragment Фрагмент, чьё корневое представление привязывается.
   * @return [ViewBinding], соответствующий корневой разметке фрагмента.
   */
  override fun invoke(fragment: Fragment): ViewBinding = FragmentHomeBinding.bind(fragment.requireView())
}
