package unnamed;

import java.util.logging.Level;

public final class AsyncEventDispatcher implements Runnable, EventSink {
    public final DispatchContext dispatchHost;
    public final EventQueue queue;
    public volatile boolean running;

    public AsyncEventDispatcher(DispatchContext dispatchHost) {
        this.dispatchHost = dispatchHost;
        this.queue = new EventQueue();
    }

    @Override
    public void enqueue(EventTopic topic, Object payload) {
        QueuedEvent event = QueuedEvent.obtain(topic, payload);
        synchronized (this) {
            this.queue.enqueue(event);
            if(!this.running) {
                this.running = true;
                this.dispatchHost.getExecutor().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            while(true) {
                QueuedEvent event = this.queue.poll(1000);
                if(event == null) {
                    // re-check under the lock so a concurrent enqueue cannot be missed
                    synchronized (this) {
                        event = this.queue.pollNow();
                        if(event == null) {
                            this.running = false;
                            return;
                        }
                    }
                }
                this.dispatchHost.dispatch(event);
            }
        } catch (InterruptedException e) {
            this.dispatchHost.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
            return;
        } finally {
            this.running = false;
        }
    }
}
