package app.base.loadsir;

/**
 * 描述： Convertor
 */
public interface Convertor<T> {
}
