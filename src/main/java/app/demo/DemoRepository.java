/*
 * Process-wide singleton that hands out numbered demo messages; because one instance is shared,
 * the counter keeps counting across view models.
 */
package app.demo;

import contract.BaseModel;

public class DemoRepository extends BaseModel {

    public volatile static DemoRepository instance;
    public int counter = 0;

    public static DemoRepository getInstance(){

        if (instance == null){

            synchronized (DemoRepository.class){
                if (instance == null){
                    instance = new DemoRepository();
                }
            }

        }

        return instance;
    }

    public String nextMessage(){
        // Post-increment: the first call gives "DemoRepository: 0", the next "DemoRepository: 1".
        return "DemoRepository: " + counter++;
    }

}
