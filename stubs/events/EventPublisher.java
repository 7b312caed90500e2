// Stand-in for the Firebase events publisher component.
package events;

public interface EventPublisher {
}
