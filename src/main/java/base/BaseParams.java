/*
 * Empty abstract base: subclasses share its type without inheriting any state or methods.
 */
package base;

public abstract class BaseParams {
}
