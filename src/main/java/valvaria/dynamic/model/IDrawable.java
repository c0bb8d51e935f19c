/*
 * Declares no members and is implemented by nothing shown here.
 */
package valvaria.dynamic.model;

public interface IDrawable
{
}
