package unnamed;

public interface Callback {
   void onComplete(Object obj , ResumeContext context ) ;
}
